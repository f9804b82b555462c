/*
 * Wraps a station record with a mutable isCollection flag that starts false.
 */
package com.gallalor.bus.bean

/**
 * 车站简易信息
 */
class BusStationSimpleInfoBean(bean: ExbBusStationBean) {

  var isCollection = false

  var bean: ExbBusStationBean? = bean

}
