/*
 * Response holders whose fields are all nullable and stay null until parsed data fills them.
 */
package com.gallalor.bus.ext

/**
 * Bus/weather 的返回
 */
class WeatherResp {
    var weather: WeatherBean? = null
}

class WeatherBean {
    //温度，如 "23"
    var temperature: String? = null
    //天气名，如 "晴"
    var name: String? = null
    //背景图地址
    var background: String? = null
    //天气图标地址
    var icon: String? = null
}
