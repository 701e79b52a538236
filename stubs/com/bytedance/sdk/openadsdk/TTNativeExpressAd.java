package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the ad SDK's interstitial express ad. There is no ad network here: render() reports
 * success at once and showInteractionExpressAd() only logs that the ad was shown.
 */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void render() {
        if (listener != null)
            listener.onRenderSuccess(null, 0, 0);
    }

    public void showInteractionExpressAd(Activity activity) {
        Log.i("TTNativeExpressAd", "shown ad " + slot.codeId);
    }
}
