/*
 * Each listener returns true, which marks the long click handled; ids with no matching view are
 * skipped.
 */
package com.garrilix.mvvm.ext

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Swallows long clicks on the items with these ids (no tooltip / toast on long press).
 */
fun BottomNavigationView.interceptLongClick(ids: List<Int>) {
    ids.forEach { id ->
        findViewById<View>(id)?.setOnLongClickListener { true }
    }
}
