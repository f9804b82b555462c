// Stands in for the Pangle/CSJ ad SDK's com.bytedance.sdk.openadsdk.TTAdSdk (not rebuilt): always ready,
// its ad manager never fills an ad.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = context -> new NoFillAdNative();

    private TTAdSdk() {
    }

    /**
     * Always true with no init, unlike the SDK's readiness check.
     */
    public static boolean isSdkReady() {
        return true;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
