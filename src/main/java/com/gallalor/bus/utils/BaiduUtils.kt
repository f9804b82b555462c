/*
 * Checks whether a Baidu map coordinate is plausible. A point passes only when it lies inside a
 * rough bounding box and neither part is exactly zero.
 */
package com.gallalor.bus.utils

object BaiduUtils {

    /**
     * 判断百度坐标是否无效
     */
    fun isCoordinateInvalid(latitude: Double, longitude: Double): Boolean {
        return !isCoordinateValid(latitude, longitude)
    }

    /**
     * 判断百度坐标是否有效
     */
    fun isCoordinateValid(latitude: Double, longitude: Double): Boolean {
        return isValidBaiduCoordinate(latitude, longitude) && isNonZeroCoordinate(latitude, longitude)
    }

    // 非零坐标检查
    private fun isNonZeroCoordinate(latitude: Double, longitude: Double): Boolean {
        return latitude != 0.0 && longitude != 0.0
    }

    private fun isValidBaiduCoordinate(latitude: Double, longitude: Double): Boolean {
        // 大致的国内坐标范围
        val minLat = 3.86
        val maxLat = 53.55
        val minLng = 73.66
        val maxLng = 135.05
        
        // 判断是否在大致范围内
        return latitude in minLat..maxLat && longitude in minLng..maxLng
    }
}
