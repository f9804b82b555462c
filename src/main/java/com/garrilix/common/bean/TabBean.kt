/*
 * An unset id of 0 matches neither page tab in HomeTabHelper.
 */
package com.garrilix.common.bean

/**
 * One bottom tab of the app config (id picks the page, name is the title).
 */
class TabBean {
    var id: Int = 0
    var name: String = ""
}
