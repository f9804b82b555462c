/*
 * Bridges calls from the page in a BridgeWebView to native location features. These are permission
 * and GPS checks and prompts, a one-off location fix, saving a hand-picked location, and opening
 * the saved-line or saved-station screens. registerGpsHandler has to run once the view and host
 * activity exist, because every handler keeps that activity for its native calls. Each handler
 * builds its own JSON reply around a "result" flag and answers through the bridge callback, with
 * false when the native call throws. Saving a location writes to BusMMKVUtils and then signals
 * GlobalCache.locationChangeLiveData so observers can reload.
 */
package com.gallalor.bus.utils

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSONObject
import com.baidu.location.BDLocation
import com.blankj.utilcode.util.JsonUtils
import com.gallalor.bus.bd.BDLocationSdkHelper
import com.gallalor.bus.bd.LocationPermissionHelper
import com.gallalor.bus.ext.GlobalCache
import com.gallalor.bus.ui.fragment.BusMyLineCollectionFragment
import com.gallalor.bus.ui.fragment.BusStationCollectionFragment
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *@功能描述:定位和收藏页跳转
 */
class ExbGpsWebJsHandler {

    /**
     * 注册定位相关的 JS 方法
     * 回调格式: { "result": true }
     */
    fun registerGpsHandler(webview: BridgeWebView, mActivity: AppCompatActivity) {
        webview.registerHandler("hasLocationPermission") { data, function ->
            Log.d("ExbWebJsHandler", "hasLocationPermission: $data")
            val json = JSONObject()
            try {
                // The check result is sent back at once, so the page gets true or false without
                // any prompt being shown.
                val hasLocationPermission = LocationPermissionHelper.checkLocationPermissions(mActivity)
                json["result"] = hasLocationPermission
                function.onCallBack(json.toString())
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                json["result"] = false
                function.onCallBack(json.toString())
            }
        }
        webview.registerHandler("requestLocationPermission") { data, function ->
            Log.d("ExbWebJsHandler", "requestLocationPermission: $data")
            val json = JSONObject()
            try {
                // The reply is deferred to the helper's callback, so the page hears back only when
                // the helper reports its result; the catch below covers only a failure thrown
                // while starting the request.
                LocationPermissionHelper.requestPermissions(mActivity) { isGrated ->
                    json["result"] = isGrated
                    function.onCallBack(json.toString())
                }
            } catch (throwable: Throwable) {
                json["result"] = false
                function.onCallBack(json.toString())
            }
        }
        webview.registerHandler("hasGpsService") { data, function ->
            Log.d("ExbWebJsHandler", "hasGpsService: $data")
            val json = JSONObject()
            try {
                val hasGps = LocationPermissionHelper.checkGPSIsOpen(mActivity)
                json["result"] = hasGps
                function.onCallBack(json.toString())
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                json["result"] = false
                function.onCallBack(json.toString())
            }
        }
        webview.registerHandler("requestGpsService") { data, function ->
            Log.d("ExbWebJsHandler", "requestGpsService: $data")
            val json = JSONObject()
            try {
                // As with the permission request, the answer comes from the helper's callback
                // rather than from this line.
                LocationPermissionHelper.requestGpsService(mActivity) { isSuc ->
                    json["result"] = isSuc
                    function.onCallBack(json.toString())
                }
            } catch (throwable: Throwable) {
                json["result"] = false
                function.onCallBack(json.toString())
            }
        }
        webview.registerHandler("obtainLocation") { data, function ->
            Log.d("ExbWebJsHandler", "obtainLocation: $data")
            val json = JSONObject()
            try {
                // The helper is initialised on every call before asking for a fix, so the page can
                // call this without any earlier setup.
                BDLocationSdkHelper.init(mActivity)
                BDLocationSdkHelper.obtainPermissionAndLocationOnce(mActivity, object : BDLocationSdkHelper.LocationCallback {
                    override fun onLocationResult(result: BDLocation?) {
                        // A null fix gives {"result":false,"lon":0.0,"lat":0.0}, and a fix at lon
                        // 116.4, lat 39.9 gives {"result":true,"lon":116.4,"lat":39.9}, so the
                        // page must check result before trusting the coordinates.
                        json["result"] = result != null
                        json["lon"] = result?.longitude ?: 0.0
                        json["lat"] = result?.latitude ?: 0.0
                        function.onCallBack(json.toString())
                    }
                })
            } catch (throwable: Throwable) {
                json["result"] = false
                json["lon"] = 0.0
                json["lat"] = 0.0
                function.onCallBack(json.toString())
            }
        }
        webview.registerHandler("setLocation") { data, function ->
            //{"name":"哈哈哈","lon":"111.111","lat":"111.111"}
            Log.d("ExbWebJsHandler", "setLocation: $data")
            val json = JSONObject()
            json["result"] = true
            try {
                val name = JsonUtils.getString(data, "name", "")
                val lat = JsonUtils.getString(data, "lat", "").toDouble()
                val lon = JsonUtils.getString(data, "lon", "").toDouble()
                BusMMKVUtils.setManualLocation(Triple(name, lat, lon))
                // postValue may be called from any thread, and observers receive the change later
                // on the main thread.
                GlobalCache.locationChangeLiveData.postValue(true)
                // The reply is sent once the location is saved; a payload that can't be read
                // answers result false below.
                function.onCallBack(json.toString())
            } catch (e: Throwable) {
                e.printStackTrace()
                json["result"] = false
                function.onCallBack(json.toString())
            }
        }
        webview.registerHandler("gotoCollectBusLinePage") { data, function ->
            Log.d("ExbWebJsHandler", "gotoCollectBusLinePage: $data")
            val json = JSONObject()
            json["result"] = true
            try {
                // The fragment swap is queued on the main dispatcher, so the reply below normally
                // goes out before the screen changes. Result stays true in both branches.
                GlobalScope.launch(Dispatchers.Main) {
                    BaseReplaceFragmentActivity.replaceFragment(BusMyLineCollectionFragment(), mActivity)
                }
                function.onCallBack(json.toString())
            } catch (e: Throwable) {
                function.onCallBack(json.toString())
            }
        }
        webview.registerHandler("gotoCollectBusStationPage") { data, function ->
            Log.d("ExbWebJsHandler", "gotoCollectBusStationPage: $data")
            val json = JSONObject()
            json["result"] = true
            try {
                // Same flow as the line-collection handler, but it opens the station collection
                // screen.
                GlobalScope.launch(Dispatchers.Main) {
                    BaseReplaceFragmentActivity.replaceFragment(BusStationCollectionFragment(), mActivity)
                }
                function.onCallBack(json.toString())
            } catch (e: Throwable) {
                function.onCallBack(json.toString())
            }
        }
    }

}
