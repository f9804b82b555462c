/*
 * Checks the SDK and the id before any request, builds the slot from adId with bid notification
 * on, and clears the loading flag on whichever answer comes back.
 */
package com.garrilix.ad.msdk.presenter.loader

import android.app.Activity
import android.text.TextUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

/**
 * Loader for the full-screen kinds (splash, reward video, interstitial full-screen video): [request]
 * starts the SDK call of the kind and answers through one of the two functions it is given.
 */
class FullScreenAdLoader<T>(
    val adId: String,
    private val request: (TTAdNative, AdSlot, (T) -> Unit, (Int, String) -> Unit) -> Unit
) : BaseAdLoader<T>() {

    override fun loadAd(activity: Activity) {
        // A second call while a request is running is ignored.
        if (isLoading()) return
        if (!TTAdSdk.isSdkReady()) {
            // Fails at once without setting the loading flag, so a later call can retry after the
            // SDK is ready.
            loaderListener?.onAdLoadFail(-1, "广告sdk未初始化完成, 等待广告sdk初始化...")
            return
        }
        // An id given as the text null is refused in the same way as a missing one.
        if (TextUtils.isEmpty(adId) || "null" == adId) {
            loaderListener?.onAdLoadFail(-2, "广告为Id为空")
            return
        }
        // The flag is set only after the checks pass, and both answer functions below clear it.
        setLoading(true)
        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(adId)
            .setMediationAdSlot(MediationAdSlot.Builder().setBidNotify(true).build())
            .build()
        request(TTAdSdk.getAdManager().createAdNative(activity), adSlot, { ad ->
            setLoading(false)
            loaderListener?.onAdLoadSuccess(ad)
        }, { code, msg ->
            setLoading(false)
            loaderListener?.onAdLoadFail(code, msg)
        })
    }
}
