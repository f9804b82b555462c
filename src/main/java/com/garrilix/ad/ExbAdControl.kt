/*
 * Sends a scene to one of two presenters depending on whether a container is given, and always
 * asks for a single ad.
 */
package com.garrilix.ad

import android.app.Activity
import android.view.ViewGroup
import com.garrilix.ad.msdk.presenter.FeedAdPresenter
import com.garrilix.ad.msdk.presenter.IBestAdCallback
import com.garrilix.ad.msdk.presenter.InterFullAdPresenter

/**
 * Entry point of the screens: shows the ad of a scene (a key of [AdSceneConst], also its ad unit id).
 * With a container it is a feed ad drawn inside it, without one an interstitial. The callback hears the
 * outcome on the main thread; an empty scene has no ad unit and fails.
 */
object ExbAdControl {

    fun showAd(scene: String, activity: Activity, callback: IBestAdCallback, container: ViewGroup? = null) {
        if (container != null) {
            // With times set to 1, the callback gets show when the ad appears and success once it
            // closes, or only failed.
            FeedAdPresenter.showMixAd(scene, 1, activity, container, callback)
        } else {
            InterFullAdPresenter.showMixAd(scene, 1, activity, callback)
        }
    }
}
