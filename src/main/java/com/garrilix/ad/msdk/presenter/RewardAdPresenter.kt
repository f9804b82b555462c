/*
 * Reward video ads load like interstitials, through the shared full-screen loader but with the
 * reward request. The container is ignored because the video takes over the activity.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.garrilix.ad.msdk.presenter.loader.FullScreenAdLoader

/**
 * 激励视频广告, full screen. Reports type 3.
 */
object RewardAdPresenter : BaseAdPresenter<TTRewardVideoAd>(3, AdScenePool.REWARD_SCENE_NAME) {

    override fun createLoader(scene: String) =
        FullScreenAdLoader<TTRewardVideoAd>(scene) { adNative, adSlot, loaded, failed ->
            adNative.loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
                // onError maps to the loader's failure function and onRewardVideoAdLoad to its
                // success function, and both clear the loading flag.
                override fun onError(code: Int, message: String) = failed(code, message)

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) = loaded(ad)
            })
        }

    override fun ecpmOf(ad: TTRewardVideoAd): String? = ad.mediationManager?.bestEcpm?.ecpm

    override fun showAd(
        ad: TTRewardVideoAd, activity: Activity, container: ViewGroup?, onShow: () -> Unit, onClose: () -> Unit
    ): Boolean {
        // Only show and close are passed on; the close event is what lets showMixAd move to its
        // next round or report success.
        ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() = onShow()

            override fun onAdClose() = onClose()
        })
        ad.showRewardVideoAd(activity)
        return true
    }
}
