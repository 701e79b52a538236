/*
 * Shows a collection screen of 30 items in 6 pages of 5. reset switches the view to state 13, and
 * update then slides the screen in (state 0) to idle (1). A horizontal drag past 25 px starts a
 * page slide (2), and the bottom-right button slides the screen out (20) and returns to the menu.
 * The touch handlers only set flags and positions, and update applies them per tick. The top also
 * shows distance, score and coins.
 */
package com.branenia.spstormfi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ReelView {
	GameView host;
	
	Bitmap topImage, frameImage, frameActiveImage, slotIdleImage, slotActiveImage, digitSheet;
	/**
	 * Indexed page*5+slot, the same as itemOpened and markerIndex.
	 */
	Bitmap[] itemImages = new Bitmap[30];
	Bitmap[] markerImages = new Bitmap[3];
	
	/**
	 * For each item, chooses which of the three marker images drawItem shows once the item is
	 * opened.
	 */
	byte[] markerIndex = { 1, 1, 0, 2, 0, 0, 0, 2, 0, 0, 1, 0, 2, 1, 0, 2, 1, 0, 2, 1, 0, 0, 0, 0, 0, 0, 2, 1, 0, 2 };
	public static boolean[] itemOpened = new boolean[30];
	
	/**
	 * 0 slide-in, 1 idle or dragging, 2 page sliding, 20 slide-out.
	 */
	int state;
	int stateTimer;
	int page;
	/**
	 * Horizontal shift of the current page in px, 0 at rest; a slide ends beyond ±480.
	 */
	float offset;
	float touchX;
	float lastTouchX;
	float scrollSpeed;
	boolean dragging;
	/**
	 * True while a press that began on the bottom-right button is still over it.
	 */
	private boolean pressed = false;
	
	public ReelView(GameView host) {
		this.host = host;
	}
	
	public void loadImages( Resources resources) {
		int i;
	    topImage = BitmapFactory.decodeResource(host.resources, R.drawable.ry_top);
	    frameImage = BitmapFactory.decodeResource(host.resources, R.drawable.ry_im1);
	    frameActiveImage = BitmapFactory.decodeResource(host.resources, R.drawable.ry_im2);
	    slotIdleImage = BitmapFactory.decodeResource(host.resources, R.drawable.ry_y1);
	    slotActiveImage = BitmapFactory.decodeResource(host.resources, R.drawable.ry_y2);
	    digitSheet = BitmapFactory.decodeResource(host.resources, R.drawable.ry_shu);
	    
	    markerImages[0] = BitmapFactory.decodeResource(host.resources, R.drawable.ry_xz1);
	    markerImages[1] = BitmapFactory.decodeResource(host.resources, R.drawable.ry_xz2);
	    markerImages[2] = BitmapFactory.decodeResource(host.resources, R.drawable.ry_xz3);
	    for (i=0;i<itemImages.length;i++) {
	    	// Item images are found by name, ry_zi0 to ry_zi29, in the package's drawables.
	    	itemImages[i] = BitmapFactory.decodeResource(resources,
	    			resources.getIdentifier("ry_zi"+i, "drawable", GameView.context.getPackageName()));
	    }
	}

	public void releaseImages() {
		int i;
	    topImage = null;
	    frameImage = null;
	    frameActiveImage = null;
	    slotIdleImage = null;
	    slotActiveImage = null;
	    
	    for (i=0;i<markerImages.length;i++) markerImages[i] = null;
	    for (i=0;i<itemImages.length;i++) itemImages[i] = null;
	}
	
	public void reset() {
		state = 0;
		stateTimer = 0;
		page = 0;
		if (GameView.soundEnabled) GameView.playGameSound(2);
		host.state = 13;
	}
	
	public void draw( Canvas canvas, Paint paint) {
		int i;
		
		canvas.drawBitmap(MenuScreen.background, 0, 0, paint);
		
		switch (state) {
		case 0:
		case 20:
			// The top bar drops 12 px per tick from y=-120 to 0, and the items fade in at 25 alpha
			// per tick; state 20 replays this in reverse from 10.
			canvas.drawBitmap(topImage, 0, 12*stateTimer-120, paint);
			GameScene2.drawBottomBackground( canvas, paint, stateTimer, pressed);
			paint.setAlpha(25*stateTimer);
			for (i=0;i<5;i++) drawItem( canvas, page*5+i, 25, 140+i*105, paint);
			paint.setAlpha(255);
			break;
		
		case 1:
			canvas.drawBitmap(topImage, 0, 0, paint);
			GameScene2.drawBottomBackground( canvas, paint, 10, pressed);
			for (i=0;i<5;i++) drawItem( canvas, page*5+i, 25+offset, 140+i*105, paint);
			break;
		
		case 2:
			canvas.drawBitmap(topImage, 0, 0, paint);
			GameScene2.drawBottomBackground( canvas, paint, 10, pressed);
			for (i=0;i<5;i++) {
				drawItem( canvas, page*5+i, 25+offset, 140+i*105, paint);
				// the neighbouring page slides in from the side the reel moves away from
				if (scrollSpeed < 0) drawItem( canvas, ((page+1)%6)*5+i, 25+offset+480, 140+i*105, paint);
				else drawItem( canvas, ((page+5)%6)*5+i, 25+offset-480, 140+i*105, paint);
			}
			break;
		}
	
		if (state == 1 || state == 2) {
			for (i=0;i<6;i++) {
				// The active and idle slot images are placed with different offsets.
				if (i == page) canvas.drawBitmap( slotActiveImage, 165+i*30-16, 689, paint);
				else canvas.drawBitmap( slotIdleImage, 165+i*30-5, 700, paint);
			}
			
			// Each number image is centred on x = 105, 238 or 372.
			Bitmap bitmap = DrawUtils.createNumberBitmap( digitSheet, (int)GameScene2.distance, -3);
			canvas.drawBitmap( bitmap, 105-bitmap.getWidth()/2, 90, paint);
			bitmap = DrawUtils.createNumberBitmap( digitSheet, (int)GameScene2.score, -3);
			canvas.drawBitmap( bitmap, 238-bitmap.getWidth()/2, 90, paint);
			bitmap = DrawUtils.createNumberBitmap( digitSheet, (int)GameScene2.coins, -3);
			canvas.drawBitmap( bitmap, 372-bitmap.getWidth()/2, 90, paint);
		}
	}
	
	public void drawItem( Canvas canvas, int index, float x, float y, Paint paint) {
		canvas.drawBitmap( frameImage, x, y, paint);
		if (itemOpened[index]) {
			canvas.drawBitmap( frameActiveImage, x, y, paint);
			canvas.drawBitmap( markerImages[markerIndex[index]], x+45, y+30, paint);
		}
		canvas.drawBitmap( itemImages[index], x+140, y+46, paint);
	}
	
	public void update() {
		switch (state) {
		case 0:
			stateTimer++;
			if (stateTimer >= 10) {
				stateTimer = 0;
				state = 1;
				offset = 0;
			}
			break;
		
		case 1:
			if (dragging) {
				// touchX holds the latest move position. Adding only the change since the
				// last tick keeps a drag from being counted twice.
				offset += touchX - lastTouchX;
				lastTouchX = touchX;
			}
			else if (offset != 0) {
				// After a release under 25 px, the page springs back 20 px per tick until it is at
				// 0.
				if (offset > 0) {
					offset -= 20;
					if (offset < 0) offset = 0;
				}
				else if (offset < 0) {
					offset += 20;
					if (offset > 0) offset = 0;
				}
			}
			
			// Clearing dragging stops move events from pushing against the slide now running.
			if (offset > 25) {
				scrollSpeed = 80;
				state = 2;
				dragging = false;
			}
			else if (offset < -25) {
				scrollSpeed = -80;
				state = 2;
				dragging = false;
			}
			break;
			
		case 2:
			offset += scrollSpeed;
			// Starting at 30, six ticks of +80 reach 510 and move to the previous page, so a
			// rightward drag shows the page on the left.
			if (offset > 480) {
				offset = 0;
				state = 1;
				page = (page+5)%6;
			}
			else if (offset < -480) {
				offset = 0;
				state = 1;
				page = (page+1)%6;
			}
			break;
		
		case 20:
			stateTimer--;
			if (stateTimer <= 0) {
				MenuScreen.action = 0;
				host.mainScene.returnToMenu();
			}
			break;
		}
	}

	/**
	 * A drag only starts from rest (offset 0) and between y 130 and 720, so the button row and the
	 * header never scroll the reel.
	 */
	public void onTouchDown(float x, float y) {
		switch (state) {
		case 1:
			if (x > 320 && y > 740)
			{
				pressed = true;
				GameView.playGameSound(1);
			}
			else if (y > 130 && y < 720 && offset == 0)
			{
				dragging = true;
				lastTouchX = x;
				touchX = x;
			}
			break;
		}
	}

	public void onTouchUp(float x, float y) {
		// The button fires on release only if it was pressed and the finger is still over it;
		// onTouchMove clears pressed when the finger leaves.
		if (x > 320 && y > 740 && pressed)
		{
			pressed  = false;
			state = 20;
			stateTimer = 10;
		}
		if ( dragging )
		{
			dragging = false;
		}
	}
	
	public void onTouchMove(float x, float y)
	{
		if (! (x > 320 && y > 740)&& pressed) pressed = false;
		if ( dragging )
		{
			touchX = x;
		}
	}
}
