/*
 * Feed ads are drawn only into a caller's container. There is no full-screen path, so a null
 * container or an ad without a view fails the show.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.garrilix.ad.msdk.presenter.loader.FeedAdLoader

/**
 * 信息流广告: drawn into the caller's container, closed by the user (dislike). Reports type 1.
 */
object FeedAdPresenter : BaseAdPresenter<TTFeedAd>(1, AdScenePool.FEED_SCENE_NAME) {

    override fun createLoader(scene: String) = FeedAdLoader(scene)

    override fun ecpmOf(ad: TTFeedAd): String? = ad.mediationManager?.bestEcpm?.ecpm

    override fun showAd(
        ad: TTFeedAd, activity: Activity, container: ViewGroup?, onShow: () -> Unit, onClose: () -> Unit
    ): Boolean {
        val view = ad.adView
        if (container == null || view == null) return false
        // Choosing dislike is the only way the ad closes: the view leaves the container, and
        // onClose lets the base class go on to the next round or report success.
        ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                container.removeView(view)
                onClose()
            }
        })
        (view.parent as? ViewGroup)?.removeView(view)
        // The view was detached from any earlier parent just above, because a view that has a
        // parent cannot be added again; clearing the container leaves only this ad in it.
        container.removeAllViews()
        container.addView(view)
        onShow()
        return true
    }
}
