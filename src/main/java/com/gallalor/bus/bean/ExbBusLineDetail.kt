/*
 * Wraps one bus line as an optional detail, which stays null until it is set.
 */
package com.gallalor.bus.bean

class ExbBusLineDetail {
  var detail: ExbBusLineBean? = null
}
