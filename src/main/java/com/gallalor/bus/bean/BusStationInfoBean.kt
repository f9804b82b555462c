/*
 * Holds one station's distance and bus lines, along with display and location state, and decides
 * whether two stations would show the same content. isContentEqual checks the distance and the
 * list size first, then walks the lines pairwise by index.
 */
package com.gallalor.bus.bean

data class BusStationInfoBean(
  var site_id: String,
  var site_name: String,
  var distance: Int,
  var busLineInfoList: MutableList<BusLineInfoBean>,

  /**
   * 是否全部车线路下次发车时间都请求到了
   */
  var isAllRequested: Boolean = false,
){
  /**
   * 是否展开显示 单个去的 全部向下公交
   */
  var isNowShowAll: Boolean = false

  var latitude: Double = 0.0
  var longitude: Double = 0.0
  var cityName: String = ""

  var site_name_list: String = ""

  /**
   * 距离 及 全部公交线路(线路/起止站/下次发车时间) 是否都相同
   */
  fun isContentEqual(other: BusStationInfoBean): Boolean{
    if(distance != other.distance){
      return false
    }
    if(busLineInfoList.size != other.busLineInfoList.size){
      return false
    }
    // The comparison is positional, so the same lines in a different order count as different.
    busLineInfoList.forEachIndexed { index, lineBean ->
      val otherLineInfoBean = other.busLineInfoList.getOrNull(index)
      if(otherLineInfoBean == null){
        return false
      }else{
        if(lineBean.lineUid != otherLineInfoBean.lineUid) return false
        if(lineBean.startStation != otherLineInfoBean.startStation) return false
        if(lineBean.endStation != otherLineInfoBean.endStation) return false

        // If both sides lack bus info they count as equal; if only one lacks it they count as
        // different.
        if(lineBean.busInfoBean?.remainMinute != otherLineInfoBean.busInfoBean?.remainMinute){
          return false
        }
      }
    }
    return true
  }
}
