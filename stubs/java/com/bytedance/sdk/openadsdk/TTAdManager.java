// Stands in for the ad SDK's com.bytedance.sdk.openadsdk.TTAdManager (only createAdNative).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
