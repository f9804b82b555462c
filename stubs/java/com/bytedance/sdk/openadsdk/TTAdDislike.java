// Stands in for the ad SDK's com.bytedance.sdk.openadsdk.TTAdDislike (its callback: the user closed the ad).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);
    }
}
