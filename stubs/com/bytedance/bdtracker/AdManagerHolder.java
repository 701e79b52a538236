package com.bytedance.bdtracker;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

/** Stand-in for the app's holder of the ad SDK: init(Context) starts it, get() hands out its manager. */
public class AdManagerHolder {
    private static TTAdManager manager;

    public static void init(Context context) {
        manager = new TTAdManager();
    }

    public static TTAdManager get() {
        return manager;
    }
}
