// Stands in for the ad SDK's com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager (getBestEcpm).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    MediationAdEcpmInfo getBestEcpm();
}
