/*
 * Splash ads load with a time limit and count as loaded only once rendered, so a render failure
 * fails the load just like a request error. Showing adds the splash view over a parent and removes
 * it again on close.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.garrilix.ad.msdk.presenter.loader.FullScreenAdLoader

/**
 * 开屏广告: covers the container, or the whole activity without one. Reports type 2.
 */
object SplashAdPresenter : BaseAdPresenter<CSJSplashAd>(2, AdScenePool.SPLASH_SCENE_NAME) {
    /**
     * Passed to the SDK's splash request as its load limit, in milliseconds.
     */
    private const val LOAD_TIMEOUT_MS = 3500

    override fun createLoader(scene: String) =
        FullScreenAdLoader<CSJSplashAd>(scene) { adNative, adSlot, loaded, failed ->
            adNative.loadSplashAd(adSlot, object : TTAdNative.CSJSplashAdListener {
                override fun onSplashLoadFail(error: CSJAdError) = failed(error.code, error.msg)

                // The cache is filled only after rendering, not merely fetching, so a cached
                // splash is ready to draw.
                override fun onSplashRenderSuccess(ad: CSJSplashAd) = loaded(ad)

                override fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError) =
                    failed(error.code, error.msg)
            }, LOAD_TIMEOUT_MS)
        }

    override fun ecpmOf(ad: CSJSplashAd): String? = ad.mediationManager?.bestEcpm?.ecpm

    override fun showAd(
        ad: CSJSplashAd, activity: Activity, container: ViewGroup?, onShow: () -> Unit, onClose: () -> Unit
    ): Boolean {
        // Falls back to the activity's content view. If neither parent exists, or the ad has no
        // view, the show fails.
        val parent: ViewGroup = container ?: activity.findViewById<ViewGroup>(android.R.id.content) ?: return false
        val view = ad.splashView ?: return false
        ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(ad: CSJSplashAd) = onShow()

            override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {
                // The view is removed before onClose, so a following show adds its view to a
                // cleared parent.
                parent.removeView(view)
                onClose()
            }
        })
        // The view fills its parent. onShow comes from the SDK's show event, not from adding the
        // view.
        parent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return true
    }
}
