/*
 * Holds a bus line's identifiers and raw JSON text, all defaulting to empty strings.
 */
package com.gallalor.bus.bean

class ExbBusLineBean {
  var bus_line_uid: String = ""
  var bus_line_name: String = ""
  var raw_data_class: String = ""
  var data_json: String = ""
}
