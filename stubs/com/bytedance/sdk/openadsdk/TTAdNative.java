package com.bytedance.sdk.openadsdk;

import java.util.Collections;
import java.util.List;

/** Stand-in for the ad SDK's ad loader: each load hands one express ad for the slot. */
public class TTAdNative {
    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(slot)));
    }
}
