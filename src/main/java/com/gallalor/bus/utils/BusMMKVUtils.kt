/*
 * Keeps the current city and location in MMKV. An in-memory manual location can shadow the stored
 * city name and coordinates until saveLocationInfo writes a new fix and clears it. getLatLng and
 * getLocationInfo read through the same getters, so they see the manual location whenever one is
 * set. When nothing is stored, values fall back to defaultSearchBean. The manual location lives
 * only in this object and is lost when the process ends.
 */
package com.gallalor.bus.utils

import com.baidu.mapapi.model.LatLng
import com.gallalor.bus.bean.SearchBean
import com.garrilix.mvvm.utils.data.MMKVUtils

object BusMMKVUtils {
    private const val BASE = "bus_"

    // 存储城市信息的 Key
    private const val KEY_CITY_CODE = "${BASE}city_code"
    private const val KEY_CITY_NAME = "${BASE}city_name"
    private const val KEY_CITY_ADDRESS = "${BASE}city_address"
    private const val KEY_LATITUDE = "${BASE}latitude"
    private const val KEY_LONGITUDE = "${BASE}longitude"

    val defaultSearchBean = SearchBean().apply {
        keyword = "天安门广场"
        uid = "c9b5fb91d49345bc5d0d0262"
        title = "天安门广场"
        cityName = "北京市"
        address = "北京市-东城区-东长安街"
        latitude = 39.909652
        longitude = 116.404177
        content = "北京市-东城区-东长安街"
        isUserCreate = true
    }

    // 用于存储完整的定位信息（Triple）
    private var manualLocationTriple: Triple<String, Double, Double>? = null

    // 提供设置定位信息的方法
    fun setManualLocation(value: Triple<String, Double, Double>) {
        // This changes memory only; the setters below write storage, but their values stay hidden
        // while the manual location is set.
        manualLocationTriple = value
    }

    fun getLatitude(defaultValue: Double = defaultSearchBean.latitude): Double {
        // 如果设置过内存中的定位，优先返回
        return manualLocationTriple?.second
            ?: MMKVUtils.getDouble(KEY_LATITUDE, defaultValue)
    }

    fun setLatitude(value: Double) {
        MMKVUtils.put(KEY_LATITUDE, value)
    }

    fun getLongitude(defaultValue: Double = defaultSearchBean.longitude): Double {
        // 如果设置过内存中的定位，优先返回
        return manualLocationTriple?.third
            ?: MMKVUtils.getDouble(KEY_LONGITUDE, defaultValue)
    }

    fun setLongitude(value: Double) {
        MMKVUtils.put(KEY_LONGITUDE, value)
    }

    var cityName: String
        get() {
            // 如果设置过内存中的定位，优先返回
            return manualLocationTriple?.first
                ?: MMKVUtils.getString(KEY_CITY_NAME, defaultSearchBean.cityName)
        }
        set(value) {
            MMKVUtils.put(KEY_CITY_NAME, value)
        }

    var cityCode: Int
        get() = 131
        set(value) {
            MMKVUtils.put(KEY_CITY_CODE, value)
        }

    var cityAddress: String
        get() = MMKVUtils.getString(KEY_CITY_ADDRESS, defaultSearchBean.address)
        set(value) {
            MMKVUtils.put(KEY_CITY_ADDRESS, value)
        }

    /**
     * 获取当前位置信息
     */
    fun getLatLng(): LatLng {
        return LatLng(getLatitude(), getLongitude())
    }

    fun getLocationInfo(): Triple<String, Double, Double> =
        Triple(cityName, getLatitude(), getLongitude())

    /**
     * 用于集中管理定位信息的存取
     * @param cityCode 城市代码
     * @param cityName 城市名称，如 "北京市"
     * @param latitude 纬度，如 39.909652
     * @param longitude 经度，如 116.404177
     */
    fun saveLocationInfo(
        cityCode: Int,
        cityName: String,
        latitude: Double,
        longitude: Double
    ) {
        this.cityCode = cityCode
        this.cityName = cityName
        setLatitude(latitude)
        setLongitude(longitude)

        // 清除内存中的手动定位信息
        manualLocationTriple = null
    }
}
