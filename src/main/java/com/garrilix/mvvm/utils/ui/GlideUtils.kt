/*
 * One placeholder serves both states, so a failed load looks like a pending one; Glide ties the
 * request to the context's lifecycle.
 */
package com.garrilix.mvvm.utils.ui

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideUtils {

    /**
     * Loads [url] into [imageView]; [placeholderRes] shows while loading and when the load fails.
     */
    fun loadImage(context: Context, url: String, imageView: ImageView, placeholderRes: Int) {
        Glide.with(context)
            .load(url)
            .placeholder(placeholderRes)
            .error(placeholderRes)
            .into(imageView)
    }
}
