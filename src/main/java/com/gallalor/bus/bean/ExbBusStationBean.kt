/*
 * Holds a station record with every field as a string, including the coordinates and the distance.
 */
package com.gallalor.bus.bean

class ExbBusStationBean {
  var id: String = ""
  var city: String = ""
  var city_code: String = ""
  var site_id: String = ""
  var site_name: String = ""
  var lat: String = ""
  var lng: String = ""
  var raw_data_class: String = ""
  var data_json: String = ""

  var site_name_list: String = ""

  /**
   * Defaults to "0", while every other field defaults to empty.
   */
  var distance: String = "0"
}
