/*
 * Holds only a loading flag and the listener; subclasses set the flag around a request and report
 * the result through the listener.
 */
package com.garrilix.ad.msdk.presenter.loader

import android.app.Activity

/**
 * Loads one ad of type T for one ad unit and reports the result to [loaderListener].
 */
abstract class BaseAdLoader<T> {
    /**
     * Set by the presenter when it creates the loader; while it is null, results go nowhere.
     */
    var loaderListener: AdLoaderListener<T>? = null

    private var loading = false

    fun isLoading(): Boolean = loading

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    abstract fun loadAd(activity: Activity)

    interface AdLoaderListener<T> {
        fun onAdLoadSuccess(ad: T)

        fun onAdLoadFail(code: Int, msg: String)
    }
}
