/*
 * Requests a single feed ad from the TT ad SDK for a fixed ad id and reports the result to the
 * inherited loader listener. loadAd gates requests with the base class loading flag and SDK
 * readiness. loadListAd then checks the id and the activity, builds the slot and starts an
 * asynchronous load whose callbacks clear the flag. Failures report the local codes -1, -2 and -4
 * or the SDK's own code.
 */
package com.garrilix.ad.msdk.presenter.loader

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.garrilix.ad.util.isInvalid
import com.garrilix.ad.util.toLogString
import com.garrilix.common.app.JlApp
import com.garrilix.common.utils.DeviceUtil
import com.fenmevan.httplibrary.utils.LogUtil

/**
 * Feed类型广告(信息流广告)加载器
 */
class FeedAdLoader(val adId: String) : BaseAdLoader<TTFeedAd>() {

    /**
     * Every log line of this loader goes under this tag, and logd and loge also add the ad id to
     * it.
     */
    private val TAG = "Msdk_${javaClass.simpleName}"

    /**
     * A call made while a request is still in flight is ignored. The loading flag is cleared when
     * the SDK is not ready, when the id is empty, the activity invalid or no ad native is made, and
     * in both SDK callbacks.
     */
    override fun loadAd(activity: Activity) {
        if (isLoading()) return
        // The flag is set before any check, so a second call made during the readiness test or the
        // load returns early at the line above.
        setLoading(true)
        if (TTAdSdk.isSdkReady()) {
            logd("广告sdk已初始化完成, 可以请求广告")
            loadListAd(activity)
        } else {
            setLoading(false)
            loge("广告sdk未初始化完成, 等待广告sdk初始化...")
            loaderListener?.onAdLoadFail(-1, "广告sdk未初始化完成, 等待广告sdk初始化...")
        }
    }

    private fun loadListAd(activity: Activity) {

        // The literal text null is treated as empty too, and both fail with code -2 before any SDK
        // call.
        if (TextUtils.isEmpty(adId) || "null" == adId) {
            setLoading(false)
            loaderListener?.onAdLoadFail(-2, "广告为Id为空")
            return
        }

        if (activity.isInvalid()) {
            setLoading(false)
            return
        }

        // The image width is the screen width in dp, e.g. 360 on a 1080 px screen at density 3.
        val phoneWidthDp: Int = DeviceUtil.getPhoneWidthDp(activity)
        val widthPx = DeviceUtil.dp2px(JlApp.mApp, 40f)
        val heightPx = DeviceUtil.dp2px(JlApp.mApp, 13f)
        val params: FrameLayout.LayoutParams =
            FrameLayout.LayoutParams(widthPx, heightPx, Gravity.BOTTOM)

        val adSlot: AdSlot = AdSlot.Builder()
            .setCodeId(adId)
            .setImageAcceptedSize(phoneWidthDp, 0)
            .setMediationAdSlot(MediationAdSlot.Builder().setBidNotify(true).build())
            .setAdCount(1)
            .build()

        val adNative: TTAdNative? = TTAdSdk.getAdManager().createAdNative(activity)
        if (adNative == null) setLoading(false)

        adNative?.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String) {
                setLoading(false)
                logd("onError: $code, $message")
                loaderListener?.onAdLoadFail(code, message)

            }

            override fun onFeedAdLoad(ads: MutableList<out TTFeedAd>) {
                setLoading(false)
                if (ads.isEmpty()) {
                    logd("onFeedAdLoad: ad is null!")
                    loaderListener?.onAdLoadFail(-4, "广告内容为空")
                    return
                }
                logd("onFeedAdLoad: 缓存成功!")
                ads.forEach { ad ->
                    logd(" FeedAd: ${ad.mediationManager?.bestEcpm.toLogString()}")
                }
                // Only one ad is requested through setAdCount(1), so only the first element is
                // delivered, and any extra ads are only logged above.
                loaderListener?.onAdLoadSuccess(ads[0])
            }
        })


    }


    private fun logd(msg: String) {
        LogUtil.d(TAG, "adId=$adId $msg")
    }

    private fun loge(msg: String) {
        LogUtil.e(TAG, "adId=$adId $msg")
    }
}
