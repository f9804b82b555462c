package com.garrilix.common.bean

import androidx.fragment.app.Fragment

/**
 * A bottom tab ready to show: menu item id, title, icon drawable (-1 = none) and its page.
 */
class TabData(
    val id: Int,
    val title: String,
    val icon: Int = -1,
    val content: Fragment? = null
)
