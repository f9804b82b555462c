/*
 * Interstitial ads load through the shared full-screen loader, which is given the SDK's
 * full-screen video request. The container is ignored because the video covers the activity.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.garrilix.ad.msdk.presenter.loader.FullScreenAdLoader

/**
 * 插全屏广告 (interstitial, full screen). Reports type 4.
 */
object InterFullAdPresenter : BaseAdPresenter<TTFullScreenVideoAd>(4, AdScenePool.INTER_SCENE_NAME) {

    override fun createLoader(scene: String) =
        FullScreenAdLoader<TTFullScreenVideoAd>(scene) { adNative, adSlot, loaded, failed ->
            adNative.loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
                // The SDK listener is bridged to the loader's two functions: onError fails the
                // load, and a loaded ad completes it.
                override fun onError(code: Int, message: String) = failed(code, message)

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) = loaded(ad)
            })
        }

    override fun ecpmOf(ad: TTFullScreenVideoAd): String? = ad.mediationManager?.bestEcpm?.ecpm

    override fun showAd(
        ad: TTFullScreenVideoAd, activity: Activity, container: ViewGroup?, onShow: () -> Unit,
        onClose: () -> Unit
    ): Boolean {
        // The listener is set before showing so no event is missed; onAdClose is what drives the
        // next round or success in the base class.
        ad.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() = onShow()

            override fun onAdClose() = onClose()
        })
        ad.showFullScreenVideoAd(activity)
        return true
    }
}
