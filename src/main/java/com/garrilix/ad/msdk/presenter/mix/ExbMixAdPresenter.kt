/*
 * Chains one or more mixed ad showings over a shared, lazily built MixAdCachePool, which does the
 * caching and the showing. Caching calls pass straight to the pool. showMixAd wraps the caller's
 * callback so that each success starts the next showing until the count runs out, and each showing
 * is launched on a background IO coroutine scope.
 */
package com.garrilix.ad.msdk.presenter.mix

import android.app.Activity
import android.view.ViewGroup
import com.garrilix.ad.msdk.presenter.IBestAdCallback
import com.fenmevan.httplibrary.utils.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object ExbMixAdPresenter {
    private val TAG = ExbMixAdPresenter::class.java.simpleName
    private val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO + Job())

    //广告池，缓存广告
    internal val mixAdPool: MixAdCachePool by lazy { MixAdCachePool() }
    /**
     * 当前混合广告的类型
     */
    var currentAdType: Int = 0
        private set

    /**
     * 缓存相关
     */
    fun cacheAllAd(
        activity: Activity,
    ) {

        mixAdPool.cacheAllAd(activity)
    }

    fun hasCache(
        mixType: String,
        activity: Activity?,
        isCacheAd: Boolean = true
    ): Boolean {
        return mixAdPool.hasCache(mixType, activity, isCacheAd)
    }

    fun cacheAd(mixType: String, activity: Activity, isForceCache: Boolean = false) {
        mixAdPool.cacheAd(mixType, activity, isForceCache)
    }

    /**
     * 展示相关
     */
    /**
     * 展示混合广告
     * @param activity activity
     */
    fun showMixAd(
        mixType: String,
        moduleType: String,
        times: Int,
        activity: Activity,
        callback: IBestAdCallback
    ) {
        // Short form that passes -1 as the loading timeout and null as the container.
        showMixAd(mixType, moduleType, times, -1, null, activity, callback)
    }

    /**
     * @param adContainer 广告容器
     * @param loadingTimeOut 总的超时时间
     */
    fun showMixAd(
        mixType: String,
        moduleType: String,
        times: Int,
        loadingTimeOut: Int,
        adContainer: ViewGroup?,
        activity: Activity,
        callback: IBestAdCallback
    ) {
        // A count of zero or less shows nothing and reports success at once with source 0 and eCPM
        // 0.0.
        if (times <= 0) {
            callback.success(0, "0.0")
            return
        }
        // 每展示完一次，剩余次数未用完则继续展示
        val proxyCallBack = object : IBestAdCallback {
            override fun show(sourceType: Int, ecpm: String) = callback.show(sourceType, ecpm)

            override fun failed(sourceType: Int) = callback.failed(sourceType)

            // E.g. times 3: a success at 3 calls showMixAd with 2, whose own proxy calls it with
            // 1, and only that last level's success reaches the caller. A failure ends the chain,
            // because show and failed pass through unchanged.
            override fun success(sourceType: Int, ecpm: String) {
                if (times > 1) {
                    showMixAd(mixType, moduleType, times - 1, loadingTimeOut, adContainer, activity, callback)
                } else {
                    callback.success(sourceType, ecpm)
                }
            }
        }
        internalShowMixAd(
            mixType, moduleType, loadingTimeOut, adContainer, activity,
            proxyCallBack
        )
    }

    /**
     * @param loadingTimeOut 整个loading的超时时间
     */
    fun internalShowMixAd(
        mixType: String,
        moduleType: String,
        loadingTimeOut: Int,
        adContainer: ViewGroup?,
        activity: Activity,
        callback: IBestAdCallback
    ) {
        // The pool call runs on the IO scope's thread, off the caller's thread, so this returns
        // before the ad is shown.
        ioScope.launch(Dispatchers.IO) {
            mixAdPool.showMixAd(mixType, moduleType, loadingTimeOut, adContainer, activity, callback)
        }
    }

    private fun logd(msg: String) {
        LogUtil.d(TAG, msg)
    }

    private fun loge(msg: String) {
        LogUtil.e(TAG, msg)
    }
}
