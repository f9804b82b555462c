/*
 * A view without layout params gets MATCH_PARENT width; assigning the params back requests a new
 * layout.
 */
package com.garrilix.mvvm.utils.ui

import android.view.View
import android.view.ViewGroup

object ViewLayoutUtils {

    /**
     * Sets the view's layout height in px.
     */
    fun setHeight(view: View, height: Int) {
        val params = view.layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        params.height = height
        view.layoutParams = params
    }
}
