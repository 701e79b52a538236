package com.bytedance.bdtracker;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

/** Stand-in for the app's holder of the ad SDK: a(Context) starts it, a() hands out its manager. */
public class abi {
    private static TTAdManager manager;

    public static void a(Context context) {
        manager = new TTAdManager();
    }

    public static TTAdManager a() {
        return manager;
    }
}
