/*
 * Holds bus line search results; the list is nullable but starts empty.
 */
package com.gallalor.bus.bean

class ExbBusLineSearch {
  var list: List<ExbBusLineBean>? = listOf()
}
