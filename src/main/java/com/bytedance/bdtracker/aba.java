package com.bytedance.bdtracker;

import com.branenia.spstormfi.GameView;
import com.branenia.spstormfi.SpriteManager;

public class aba {
    public static int h;
    public int elapsed;

    public aba(GameView engine) {
    }

    public void a() {
    }

    public void a(SpriteManager manager) {
    }
}
