package com.garrilix.common.bean

/**
 * Asks the main screen to show/hide its bottom bar and optionally recolour it.
 */
class TabCustomBean(val isShow: Boolean, val backgroundColor: Int? = null)
