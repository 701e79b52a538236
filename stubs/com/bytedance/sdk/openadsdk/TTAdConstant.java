package com.bytedance.sdk.openadsdk;

/** Stand-in for the ad SDK's constants: the two interaction types the app and the stand-in ad use. */
public class TTAdConstant {
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
