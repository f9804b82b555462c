package com.garrilix.common.ext

import android.content.res.Resources

/** dp to px with the screen density. */
val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
