/*
 * Each scene gets one loader, created on first need and then reused; its listener fills the cache
 * and then runs every queued waiter. showMixAd takes the ad out of the cache, loading one first if
 * the cache is empty, and shows it. On close it calls itself again with one fewer time left, while
 * cacheAd only loads ahead. The HashMaps are touched only inside onMain blocks, so they need no
 * locking. The cache is a ConcurrentHashMap because hasCache may read it from any thread.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.garrilix.ad.msdk.presenter.loader.BaseAdLoader
import com.garrilix.ad.util.isInvalid
import java.util.concurrent.ConcurrentHashMap

/**
 * Loading, caching and showing of one ad kind. The scene key is the ad unit (code) id; each scene keeps
 * at most one loaded ad. All work and every callback run on the main thread: show/success once an ad
 * was on screen, failed when none could be loaded. [adType] is the type the callbacks report.
 */
abstract class BaseAdPresenter<T : Any>(val adType: Int, private val defaultScene: String) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val loaders = HashMap<String, BaseAdLoader<T>>()
    private val cache = ConcurrentHashMap<String, T>()
    // Who waits for the load of a scene; each looks at the cache again when it ends.
    private val waiting = HashMap<String, MutableList<() -> Unit>>()

    protected abstract fun createLoader(scene: String): BaseAdLoader<T>

    protected abstract fun ecpmOf(ad: T): String?

    /**
     * Puts [ad] on screen, the SDK's callbacks then call [onShow] and [onClose]; false when it cannot be
     * shown here.
     */
    protected abstract fun showAd(
        ad: T, activity: Activity, container: ViewGroup?, onShow: () -> Unit, onClose: () -> Unit
    ): Boolean

    fun hasCache(activity: Activity?): Boolean = hasCache(defaultScene, activity, true)

    /** Whether [scene] has a loaded ad; when it has none and [isCacheAd], one is loaded for later. */
    fun hasCache(scene: String, activity: Activity?, isCacheAd: Boolean): Boolean {
        val has = cache.containsKey(scene)
        // Returns the state before the load starts, so a first call is false even if an ad arrives
        // later; without an activity nothing is preloaded.
        if (!has && isCacheAd && activity != null) cacheAd(scene, activity, false)
        return has
    }

    fun cacheAd(scene: String, activity: Activity, isForceCache: Boolean): Unit = onMain {
        if (isForceCache) cache.remove(scene)
        if (!cache.containsKey(scene)) load(scene, activity) {}
    }

    fun showMixAd(scene: String, times: Int, activity: Activity, callback: IBestAdCallback): Unit =
        showMixAd(scene, times, activity, null, callback)

    /** Shows [times] ads one after the other; success comes after the last is closed. */
    fun showMixAd(
        scene: String, times: Int, activity: Activity, container: ViewGroup?, callback: IBestAdCallback
    ): Unit = onMain {
        // Zero or negative times succeed at once with type 0 and ecpm "0.0", and nothing is shown.
        if (times <= 0) {
            callback.success(0, "0.0")
            return@onMain
        }
        // The ad is removed from the cache, not just read, so each ad is shown at most once and
        // the next round of a multi-time show loads a new one.
        val show = {
            val ad = cache.remove(scene)
            // Never null: callers override with ecpm: String as well as String?.
            val ecpm = ad?.let { ecpmOf(it) } ?: ""
            if (ad == null || activity.isInvalid() ||
                !showAd(ad, activity, container, { onMain { callback.show(adType, ecpm) } }, {
                    onMain {
                        // Example: times 3 shows an ad, and on its close calls itself with 2, then
                        // with 1; only the third close reports success.
                        if (times > 1) showMixAd(scene, times - 1, activity, container, callback)
                        else callback.success(adType, ecpm)
                    }
                })
            ) {
                // One failed call covers every cause: the load ended without an ad, the activity
                // went away, or the subclass could not show it.
                callback.failed(adType)
            }
        }
        // A cached ad shows at once. Otherwise show is queued and runs when the load ends, whether
        // or not it succeeded.
        if (cache.containsKey(scene)) show() else load(scene, activity, show)
    }

    private fun load(scene: String, activity: Activity, done: () -> Unit) {
        // A dead activity cannot load, so the waiter runs now; a show then finds the cache empty
        // and fails.
        if (activity.isInvalid()) {
            done()
            return
        }
        // The waiter is queued before loading starts, because a loader can answer synchronously,
        // for example when the SDK is not ready.
        waiting.getOrPut(scene) { mutableListOf() }.add(done)
        val loader = loaders.getOrPut(scene) {
            createLoader(scene).also {
                it.loaderListener = object : BaseAdLoader.AdLoaderListener<T> {
                    override fun onAdLoadSuccess(ad: T) = onMain {
                        cache[scene] = ad
                        // The list is removed before its waiters run, so anything that queues
                        // during this loop goes into a fresh list for the next load.
                        waiting.remove(scene)?.forEach { it() }
                    }

                    override fun onAdLoadFail(code: Int, msg: String) = onMain {
                        waiting.remove(scene)?.forEach { it() }
                    }
                }
            }
        }
        // A load already in progress is not restarted; the new waiter is served when that load
        // ends.
        if (!loader.isLoading()) loader.loadAd(activity)
    }

    private fun onMain(block: () -> Unit) {
        // On the main thread the block runs inline, which keeps the order of steps; from any other
        // thread it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
