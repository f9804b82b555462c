/*
 * The adapter returns the given fragment instances by position instead of creating new ones, and
 * it reads the list's size live.
 */
package com.gallalor.splash.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

/**
 * Sets up the main pager: one page per fragment, switched only by the bottom tabs (no swiping),
 * with every page kept alive.
 */
fun ViewPager2.initMain(activity: FragmentActivity, fragments: List<Fragment>) {
    isUserInputEnabled = false
    // All pages stay attached. coerceAtLeast(1) is needed because ViewPager2 rejects a limit of 0,
    // which an empty list would give.
    offscreenPageLimit = fragments.size.coerceAtLeast(1)
    adapter = object : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
