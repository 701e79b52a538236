/*
 * Draws and scrolls a vertically looping background for one of four stages, built from a repeating
 * base tile plus moving decorations. loadStage must run first: it picks the stage from the level,
 * decodes that stage's bitmaps and sets tileHeight and scrollSpeed, which reset then uses to size
 * the tile column and place the decorations. Stages 1 and 2 use a chain of three ScrollItem
 * objects stacked upward, while stages 3 and 4 use the five rows of items as falling sprites. On
 * each frame, update advances the offsets and recycles any decoration that has moved past y 800,
 * and draw paints the tiles and then the decorations, shifting them sideways by
 * GameScene2.scrollOffset.
 */
package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BackgroundLayer {
    /**
     * The three decorations used in stages 1 and 2. Index 0 is the lowest on screen, and each
     * later slot sits above the one before it, both after reset and after each shift in update.
     */
    ScrollItem[] scrollItems;
    /**
     * Vertical offset of the base tile column. After each update it lies in [-tileHeight, 0), so
     * the first tile starts at or above the top edge.
     */
    float scrollOffset;
    /**
     * Pixels per frame that the base tiles move down. Stage 1 and 2 decorations move 1.5 times
     * this.
     */
    int scrollSpeed;
    /**
     * Index 0 is the repeating base tile. Higher indices are decoration images, and how many there
     * are depends on the stage.
     */
    Bitmap[] bitmaps;
    int tileCount;
    /**
     * Stage 1..4, derived from the level in loadStage. Both this class and ScrollItem branch on
     * it.
     */
    int stage;
    int tileHeight;
    /**
     * Falling sprites for stages 3 and 4. Each of the five rows holds {bitmap index, x, y, fall
     * speed in px per frame}.
     */
    int[][] items;

    /**
     * One stage 1 or 2 decoration. It reads the outer stage and bitmaps, so it only works after
     * loadStage has run.
     */
    class ScrollItem {
        int height;
        int kind;

        float y;

        void setPosition(int kind, float y) {
            this.kind = kind;
            this.y = y;
        }

        /**
         * Sets height from the image this kind draws: kinds 1 and 3 use bitmaps[1], and kinds 2
         * and 4 use bitmaps[2]. Any other stage or kind leaves height unchanged.
         */
        void updateHeight(int kind) {
            switch (stage) {
                case 1:
                case 2:
                    switch (kind) {
                        case 1:
                        case 3:
                            this.height = bitmaps[1].getHeight();
                            return;
                        case 2:
                        case 4:
                            this.height = bitmaps[2].getHeight();
                            return;
                        default:
                            return;
                    }
            }
        }

        void respawn(float preItemY) {
            switch (stage) {
                case 1:
                case 2:
                    // The remainder is taken before Math.abs, so the value is always 0..3 and type
                    // is 1..4.
                    int type = Math.abs(GameView.random.nextInt() % 4) + 1;
                    updateHeight(type);
                    // Puts the item's bottom edge a random 0..500 px gap above preItemY. For
                    // example, preItemY 800, height 200 and gap 100 give y = 800 - 300 = 500.
                    setPosition(type, preItemY - (((float) this.height) + (GameView.random.nextFloat() * 500.0f)));
                    break;
            }
        }

        /**
         * Draws only while y lies inside a window that depends on stage and kind and ends at 800.
         * Kinds 3 and 4 reuse the images of kinds 1 and 2 through DrawUtils.drawMirrored. The x
         * position subtracts a third of GameScene2.scrollOffset, which is twice the shift applied
         * to the base tiles.
         */
        void draw(Canvas canvas, Paint paint) {
            switch (stage) {
                case 1:
                    switch (this.kind) {
                        case 1:
                            if (this.y > -468.0f && this.y < 800.0f) {
                                canvas.drawBitmap(bitmaps[1], -GameScene2.scrollOffset / 3.0f, this.y, paint);
                                return;
                            }
                            return;
                        case 2:
                            if (this.y > -203.0f && this.y < 800.0f) {
                                canvas.drawBitmap(bitmaps[2], 376.0f - (GameScene2.scrollOffset / 3.0f), this.y, paint);
                                return;
                            }
                            return;
                        case 3:
                            if (this.y > -468.0f && this.y < 800.0f) {
                                DrawUtils.drawMirrored(canvas, bitmaps[1], -GameScene2.scrollOffset / 3.0f, this.y, paint);
                                return;
                            }
                            return;
                        case 4:
                            if (this.y > -203.0f && this.y < 800.0f) {
                                DrawUtils.drawMirrored(canvas, bitmaps[2], -GameScene2.scrollOffset / 3.0f, this.y, paint);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                case 2:
                    switch (this.kind) {
                        case 1:
                            if (this.y > -189.0f && this.y < 800.0f) {
                                canvas.drawBitmap(bitmaps[1], 360.0f - (GameScene2.scrollOffset / 3.0f), this.y, paint);
                                return;
                            }
                            return;
                        case 2:
                            if (this.y > -395.0f && this.y < 800.0f) {
                                canvas.drawBitmap(bitmaps[2], -GameScene2.scrollOffset / 3.0f, this.y, paint);
                                return;
                            }
                            return;
                        case 3:
                            if (this.y > -189.0f && this.y < 800.0f) {
                                DrawUtils.drawMirrored(canvas, bitmaps[1], -GameScene2.scrollOffset / 3.0f, this.y, paint);
                                return;
                            }
                            return;
                        case 4:
                            if (this.y > -395.0f && this.y < 800.0f) {
                                DrawUtils.drawMirrored(canvas, bitmaps[2], -GameScene2.scrollOffset / 3.0f, this.y, paint);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                default:
                    return;
            }
        }

        /**
         * Stages 1 and 2 move at the same rate. With stage 1's scrollSpeed of 3 an item moves 4.5
         * px per frame, and with stage 2's 5 it moves 7.5 px.
         */
        void move() {
            switch (stage) {
                case 1:
                    this.y += ((float) scrollSpeed) * 1.5f;
                    return;
                case 2:
                    this.y += ((float) scrollSpeed) * 1.5f;
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Allocates the item rows and the empty ScrollItem slots. reset fills the slots, so draw and
     * update in stages 1 and 2 need reset first.
     */
    public BackgroundLayer() {
        this.items = new int[5][4];
        this.scrollItems = new ScrollItem[3];
    }

    /**
     * Maps the level onto stages 1..4 in a cycle: level 1 gives stage 1, level 4 gives 4, and
     * level 5 gives (4 % 4) + 1 = 1. Each stage decodes its own bitmap set into a new array, takes
     * tileHeight from bitmaps[0] and sets a fixed scrollSpeed. Level 0 gives stage 0, which falls
     * to default and leaves bitmaps, tileHeight and scrollSpeed unchanged.
     */
    public void loadStage(Resources res, int level) {
        this.stage = level - 1;
        this.stage %= 4;
        this.stage++;
        switch (this.stage) {
            case 1:
                this.bitmaps = new Bitmap[3];
                this.bitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.bg11);
                this.bitmaps[1] = BitmapFactory.decodeResource(res, R.drawable.bg12);
                this.bitmaps[2] = BitmapFactory.decodeResource(res, R.drawable.bg13);
                this.tileHeight = this.bitmaps[0].getHeight();
                this.scrollSpeed = 3;
                return;
            case 2:
                this.bitmaps = new Bitmap[3];
                this.bitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.bg21);
                this.bitmaps[1] = BitmapFactory.decodeResource(res, R.drawable.touming);
                this.bitmaps[2] = BitmapFactory.decodeResource(res, R.drawable.touming);
                this.tileHeight = this.bitmaps[0].getHeight();
                this.scrollSpeed = 5;
                return;
            case 3:
                this.bitmaps = new Bitmap[5];
                this.bitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.bg31);
                this.bitmaps[1] = BitmapFactory.decodeResource(res, R.drawable.bg32);
                this.bitmaps[2] = BitmapFactory.decodeResource(res, R.drawable.bg33);
                this.bitmaps[3] = BitmapFactory.decodeResource(res, R.drawable.bg34);
                this.bitmaps[4] = BitmapFactory.decodeResource(res, R.drawable.bg35);
                this.tileHeight = this.bitmaps[0].getHeight();
                this.scrollSpeed = 8;
                return;
            case 4:
                this.bitmaps = new Bitmap[6];
                this.bitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.bg41);
                this.bitmaps[1] = BitmapFactory.decodeResource(res, R.drawable.bg42);
                this.bitmaps[2] = BitmapFactory.decodeResource(res, R.drawable.bg43);
                this.bitmaps[3] = BitmapFactory.decodeResource(res, R.drawable.bg44);
                // Index 4 decodes the same image as index 3, and index 5 the same as index 2. This
                // gives six entries, enough for sprite indices 1..5.
                this.bitmaps[4] = BitmapFactory.decodeResource(res, R.drawable.bg44);
                this.bitmaps[5] = BitmapFactory.decodeResource(res, R.drawable.bg43);
                this.tileHeight = this.bitmaps[0].getHeight();
                this.scrollSpeed = 1;
                return;
            default:
                return;
        }
    }

    /**
     * Clears each entry and then the array itself. loadStage must run again before draw, because
     * draw reads bitmaps[0].
     */
    public void recycleBitmaps() {
        if (this.bitmaps != null) {
            for (int i = 0; i < this.bitmaps.length; i++) {
                this.bitmaps[i] = null;
            }
        }
        this.bitmaps = null;
    }

    /**
     * Requires loadStage first. With tileHeight still 0, the integer % and / below would throw
     * ArithmeticException.
     */
    public void reset() {
        this.scrollOffset = 0.0f;
        // enough tiles to cover the 800px tall screen while scrolling
        if (800 % this.tileHeight == 0) {
            // For example, tileHeight 400 divides 800 evenly and gives 2 + 1 = 3 tiles, the extra
            // one filling the gap that opens as the column scrolls. tileHeight 300 gives 2 + 2 =
            // 4.
            this.tileCount = (800 / this.tileHeight) + 1;
        } else {
            this.tileCount = (800 / this.tileHeight) + 2;
        }
        if (this.stage == 4) {
            for (int j = 0; j < this.items.length; j++) {
                // Stage 4 sprites get bitmap index 1..5, x 0..559, speed 2..7 px per frame, and a
                // start y from -1000 up to 800, so they enter the screen at staggered times.
                this.items[j][0] = ((int) (GameView.random.nextFloat() * 5.0f)) + 1;
                this.items[j][1] = (int) (GameView.random.nextFloat() * 560.0f);
                this.items[j][2] = (int) ((GameView.random.nextFloat() * 1800.0f) - 1000.0f);
                this.items[j][3] = (int) ((GameView.random.nextFloat() * 6.0f) + 2.0f);
            }
        } else if (this.stage == 3) {
            for (int j = 0; j < this.items.length; j++) {
                // Stage 3 uses bitmap indices 1..4 to fit its five-entry array, and a faster speed
                // of 10..29 px per frame.
                this.items[j][0] = ((int) (GameView.random.nextFloat() * 4.0f)) + 1;
                this.items[j][1] = (int) (GameView.random.nextFloat() * 560.0f);
                this.items[j][2] = (int) ((GameView.random.nextFloat() * 1800.0f) - 1000.0f);
                this.items[j][3] = (int) ((GameView.random.nextFloat() * 20.0f) + 10.0f);
            }
        } else {
            // Starting from the bottom edge at 800, each new item is placed above the one created
            // just before it.
            float preItemY = 800.0f;
            for (int j = 0; j < this.scrollItems.length; j++) {
                this.scrollItems[j] = new ScrollItem();
                this.scrollItems[j].respawn(preItemY);
                preItemY = this.scrollItems[j].y;
            }
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        for (int i = 0; i < this.tileCount; i++) {
            // Tiles stack downward from scrollOffset. The horizontal shift is a sixth of
            // GameScene2.scrollOffset, half of what the decorations use.
            canvas.drawBitmap(this.bitmaps[0], -GameScene2.scrollOffset / 6.0f, this.scrollOffset + ((float) (this.tileHeight * i)), paint);
        }
        if (this.stage == 3) {
            for (int i = 0; i < this.items.length; i++) {
                // Skips any sprite with y <= -256 or y >= 800.
                if (this.items[i][2] > -256 && this.items[i][2] < 800) {
                    canvas.drawBitmap(this.bitmaps[this.items[i][0]], ((float) this.items[i][1]) - (GameScene2.scrollOffset / 3.0f), (float) this.items[i][2], paint);
                }
            }
            return;
        }
        if (this.stage == 4) {
            for (int i = 0; i < this.items.length; i++) {
                if (this.items[i][2] > -256 && this.items[i][2] < 800) {
                    canvas.drawBitmap(this.bitmaps[this.items[i][0]], ((float) this.items[i][1]) - (GameScene2.scrollOffset / 3.0f), (float) this.items[i][2], paint);
                }
            }
            return;
        }
        for (int i = 0; i < this.scrollItems.length; i++) {
            this.scrollItems[i].draw(canvas, paint);
        }
    }

    public void update() {
        // For example, with tileHeight 400 and speed 3, an offset of 0 becomes 3, which is >= 0,
        // so it drops to -397. The column therefore repeats every tileHeight pixels.
        this.scrollOffset += (float) this.scrollSpeed;
        if (this.scrollOffset >= 0.0f) {
            this.scrollOffset -= (float) this.tileHeight;
        }
        if (this.stage == 3) {
            for (int i = 0; i < this.items.length; i++) {
                this.items[i][2] += this.items[i][3];
                // Once a sprite passes y 800 it is reused with new values. Its new start y lies
                // between -1000 and -280, above the draw window.
                if (this.items[i][2] > 800) {
                    this.items[i][0] = ((int) (GameView.random.nextFloat() * 4.0f)) + 1;
                    this.items[i][1] = (int) (GameView.random.nextFloat() * 560.0f);
                    this.items[i][2] = (int) (((-GameView.random.nextFloat()) * 720.0f) - 280.0f);
                    this.items[i][3] = (int) ((GameView.random.nextFloat() * 20.0f) + 10.0f);
                }
            }
            return;
        }
        if (this.stage == 4) {
            for (int i = 0; i < this.items.length; i++) {
                this.items[i][2] += this.items[i][3];
                if (this.items[i][2] > 800) {
                    // Refills the sprite with the same ranges that reset uses for stage 4.
                    this.items[i][0] = ((int) (GameView.random.nextFloat() * 5.0f)) + 1;
                    this.items[i][1] = (int) (GameView.random.nextFloat() * 560.0f);
                    this.items[i][2] = (int) (((-GameView.random.nextFloat()) * 720.0f) - 280.0f);
                    this.items[i][3] = (int) ((GameView.random.nextFloat() * 6.0f) + 2.0f);
                }
            }
            return;
        }
        for (int j = 0; j < this.scrollItems.length; j++) {
            this.scrollItems[j].move();
        }
        // once the first item leaves the screen, shift the rest down and respawn the last one above
        if (this.scrollItems[0].y > 800.0f) {
            // Each slot takes the kind and y of the slot above it, which keeps index 0 the lowest.
            for (int j = 0; j < this.scrollItems.length - 1; j++) {
                this.scrollItems[j].setPosition(this.scrollItems[j + 1].kind, this.scrollItems[j + 1].y);
            }
            // The new top item is spaced from the slot at length - 2, which now holds the previous
            // top item's position.
            this.scrollItems[this.scrollItems.length - 1].respawn(this.scrollItems[this.scrollItems.length - 2].y);
        }
    }
}
