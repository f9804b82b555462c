/*
 * presenterOf both picks the presenter and records the mix type, so every check, preload or show
 * adds that type to the set that cacheAllAd later walks. The mix type is passed on as the
 * presenter's scene, so each type has its own cache entry and loader.
 */
package com.garrilix.ad.msdk.presenter.mix

import android.app.Activity
import android.view.ViewGroup
import com.garrilix.ad.msdk.presenter.BaseAdPresenter
import com.garrilix.ad.msdk.presenter.FeedAdPresenter
import com.garrilix.ad.msdk.presenter.IBestAdCallback
import com.garrilix.ad.msdk.presenter.InterFullAdPresenter
import com.fenmevan.httplibrary.utils.LogUtil
import java.util.Collections

/**
 * Mix ads by mix type (the page's ad_type, also the ad unit id): "8" (多维信息流) is a feed ad drawn in
 * the given container, any other type a full-screen interstitial. The ads themselves are kept by the
 * presenters; this pool remembers the mix types asked for, so cacheAllAd can load them all again.
 */
internal class MixAdCachePool {
    private val TAG = "Msdk_MixAdCachePool"
    /**
     * Keeps types in the order they were first asked for, each only once.
     */
    private val mixTypes: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    private fun presenterOf(mixType: String): BaseAdPresenter<*> {
        mixTypes.add(mixType)
        // Example: "8" goes to the feed presenter, while "3" or any other value goes to the
        // interstitial presenter.
        return if (mixType == MIX_FEED_TYPE) FeedAdPresenter else InterFullAdPresenter
    }

    fun cacheAllAd(activity: Activity) {
        mixTypes.toList().forEach { cacheAd(it, activity, false) }
    }

    fun hasCache(mixType: String, activity: Activity?, isCacheAd: Boolean): Boolean =
        presenterOf(mixType).hasCache(mixType, activity, isCacheAd)

    fun cacheAd(mixType: String, activity: Activity, isForceCache: Boolean) {
        presenterOf(mixType).cacheAd(mixType, activity, isForceCache)
    }

    /** Shows one ad; the presenter answers [callback] on the main thread. */
    fun showMixAd(
        mixType: String,
        moduleType: String,
        loadingTimeOut: Int,
        adContainer: ViewGroup?,
        activity: Activity,
        callback: IBestAdCallback
    ) {
        LogUtil.d(TAG, "showMixAd mixType=$mixType moduleType=$moduleType loadingTimeOut=$loadingTimeOut")
        // Asks for exactly one ad per call; a type 8 request without a container fails, because
        // the feed presenter needs one.
        presenterOf(mixType).showMixAd(mixType, 1, activity, adContainer, callback)
    }

    companion object {
        const val MIX_FEED_TYPE = "8"
    }
}
