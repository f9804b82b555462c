/*
 * Holds a nullable list of ExbBusStationBean, empty by default.
 */
package com.gallalor.bus.bean

class ExbBusStationSearch {
  var list: List<ExbBusStationBean>? = listOf()
}
