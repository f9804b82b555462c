// Part of the ad SDK stand-in (not rebuilt): every load answers "no ad" (code 20001), on the main thread
// as the SDK does.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

final class NoFillAdNative implements TTAdNative {
    static final int NO_FILL = 20001;
    private final Handler main = new Handler(Looper.getMainLooper());

    private static String message(AdSlot adSlot) {
        return "no ad for code id " + adSlot.getCodeId();
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        main.post(() -> listener.onError(NO_FILL, message(adSlot)));
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        main.post(() -> listener.onError(NO_FILL, message(adSlot)));
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        main.post(() -> listener.onError(NO_FILL, message(adSlot)));
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        main.post(() -> listener.onSplashLoadFail(new CSJAdError(NO_FILL, message(adSlot))));
    }
}
