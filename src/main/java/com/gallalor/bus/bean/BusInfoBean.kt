/*
 * Holds one bus arrival estimate as a mutable count of remaining minutes.
 */
package com.gallalor.bus.bean

data class BusInfoBean(
    var remainMinute: Int
)
