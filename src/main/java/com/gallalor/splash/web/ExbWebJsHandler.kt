/*
 * Bridges a BridgeWebView page to the native ad presenters. registerAllHandler installs named JS
 * handlers that parse the page's JSON request, check or show an ad through the presenter for that
 * scene, and answer through the bridge callback with a JSON object holding result and data fields.
 * Feed ads placed inside native layout go through the three callback fields, which the hosting
 * screen must assign before the page calls insertFeedAd, removeFeedAd or a type 8 showMixAd. While
 * a field is null, those requests get no reply. selectTab and handleFeedAdClose carry calls the
 * other way, from native code to the page, and most show requests reply later, when the
 * presenter's IBestAdCallback fires.
 */
package com.gallalor.splash.web

import android.graphics.Rect
import android.util.Log
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.gallalor.bus.utils.ExbGpsWebJsHandler
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.garrilix.ad.msdk.presenter.AdScenePool
import com.garrilix.ad.msdk.presenter.FeedAdPresenter
import com.garrilix.ad.msdk.presenter.IBestAdCallback
import com.garrilix.ad.msdk.presenter.InterFullAdPresenter
import com.garrilix.ad.msdk.presenter.RewardAdPresenter
import com.garrilix.ad.msdk.presenter.SplashAdPresenter
import com.garrilix.ad.msdk.presenter.mix.ExbMixAdPresenter
import com.garrilix.common.ConstantsApp
import com.garrilix.common.app.ActivityUtils
import com.garrilix.common.ext.dpToPx
import me.hgj.jetpackmvvm.ext.view.visible
import java.util.UUID

/**
 * Keeps no state other than the three host-supplied callbacks, so every handler reads ad state
 * from the presenters and the current top activity at call time.
 */
class ExbWebJsHandler {

    /**
     * Given a feed ad id, returns the container the mix feed ad is drawn into, or null, in which
     * case showMixFeedAd does nothing and the page gets no reply.
     */
    var insertMixFeedAdCallback: ((String) -> ViewGroup?)? = null
    /**
     * Receives the ad id, the page rectangle, the text field and a completion to call with a
     * boolean; that boolean is sent to the page as both result and data.
     */
    var insertFeedAdCallback: ((String, Rect, String, (Boolean) -> Unit) -> Unit)? = null
    /**
     * Receives the id from removeFeedAd and a completion whose boolean becomes the reply's data,
     * with result always true.
     */
    var removeFeedAdCallback: ((String, (Boolean) -> Unit) -> Unit)? = null

    /**
     * Pushes the index to the page's selectTab handler as {"data": index}; no response callback is
     * passed, so nothing comes back.
     */
    fun selectTab(webview: BridgeWebView, index: Int) {
        Log.d("ExbWebJsHandler", "selectTab: $index")
        val json = JSONObject()
        json["data"] = index
        webview.callHandler("selectTab", json.toJSONString(), null)
    }

    fun handleFeedAdClose(webview: BridgeWebView, feedAdId: String) {
        Log.d("ExbWebJsHandler", "handleFeedAdClose: ")
        // Calls the page's global handleFeedAdClose function directly rather than through the
        // bridge; quote turns the id into an escaped JSON string literal so it forms a valid JS
        // argument.
        webview.evaluateJavascript("handleFeedAdClose(${org.json.JSONObject.quote(feedAdId)})", null)
    }

    /**
     * Should run once the webview exists and before the page calls any of these names; mActivity
     * is only handed on to the GPS handler.
     */
    fun registerAllHandler(webview: BridgeWebView, mActivity: AppCompatActivity) {
        webview.registerHandler("hasAdCached") { data, function ->
            Log.d("ExbWebJsHandler", "hasAdCached: $data")
            val json = JSONObject()
            try {
                val adType = JsonUtils.getString(data, "adType")
                // The adType string is matched against the AdScenePool scene names, and each check
                // uses the current top activity rather than mActivity; an unknown type is not an
                // error and replies result true, data false.
                val result = when (adType) {
                    AdScenePool.FEED_SCENE_NAME -> {
                        FeedAdPresenter.hasCache(ActivityUtils.getInstance().topActivity)
                    }
                    AdScenePool.SPLASH_SCENE_NAME -> {
                        SplashAdPresenter.hasCache(ActivityUtils.getInstance().topActivity)
                    }
                    AdScenePool.REWARD_SCENE_NAME -> {
                        RewardAdPresenter.hasCache(ActivityUtils.getInstance().topActivity)
                    }
                    AdScenePool.INTER_SCENE_NAME -> {
                        InterFullAdPresenter.hasCache(ActivityUtils.getInstance().topActivity)
                    }
                    else -> {
                        false
                    }
                }
                // result reports that the query ran and data carries the cache answer, e.g. a feed
                // scene with a cached ad gives {"result":true,"data":true}.
                json["result"] = true
                json["data"] = result
                function.onCallBack(json.toJSONString())
            } catch (t: Throwable) {
                // Any throw from parsing or a presenter still replies, with both fields false, so
                // the page is not left waiting.
                t.printStackTrace()
                json["result"] = false
                json["data"] = false
                function.onCallBack(json.toJSONString())
            }
        }

        webview.registerHandler("hasMixAdCached") { data, function ->
            Log.d("ExbWebJsHandler", "hasMixAdCached: $data")
            val json = JSONObject()
            try {
                val activity = ActivityUtils.getInstance().topActivity
                // This key is read as a string and passed to ExbMixAdPresenter unchanged, while
                // showMixAd reads the same key as an int.
                val adType = JsonUtils.getString(data, "ad_type")
                val hasCache = ExbMixAdPresenter.hasCache(adType, activity)
                json["result"] = true
                json["data"] = hasCache
                function.onCallBack(json.toJSONString())
            } catch (t: Throwable) {
                t.printStackTrace()
                json["result"] = false
                json["data"] = false
                function.onCallBack(json.toJSONString())
            }
        }

        webview.registerHandler("showMixAd") { data, function ->
            Log.d("ExbWebJsHandler", "showMixAd: $data")
            val json = JSONObject()
            try {
                // The reply holds only data, the type and ecpm object from showMixAd, with no
                // result field; if showMixAd never calls back, as for ad_type 0 or a missing feed
                // container, the page receives nothing.
                showMixAd(webview, data) {
                    json["data"] = it
                    function.onCallBack(json.toJSONString())
                }
            } catch (t: Throwable) {
                // failures are ignored, no reply is sent
            }
        }

        webview.registerHandler("showRewardAd") { data, function ->
            val json = JSONObject()
            try {
                val text = JsonUtils.getString(data, "text")
                val tips = JsonUtils.getString(data, "tips")
                val showTimes = JsonUtils.getString(data, "showTimes")
                // result is set before the ad is shown, and the reply is sent later, only when
                // showRewardBiddingAd reports success or failure, with data {"type": bidType,
                // "ecpm": value}.
                json["result"] = true

                showRewardBiddingAd(text, tips, showTimes) { type, ecpm ->
                    val dataJson = JSONObject()
                    dataJson["type"] = type
                    dataJson["ecpm"] = ecpm
                    json["data"] = dataJson
                    function.onCallBack(json.toJSONString())
                }

            } catch (t: Throwable) {
                // Only exceptions thrown synchronously while reading the request or starting the
                // ad land here; they reply result false with an empty data string.
                json["result"] = false
                json["data"] = ""
                function.onCallBack(json.toJSONString())
            }
        }

        webview.registerHandler("showCpAd") { data, function ->
            val json = JSONObject()
            try {
                val text = JsonUtils.getString(data, "text")
                val tips = JsonUtils.getString(data, "tips")
                val showTimes = JsonUtils.getString(data, "showTimes")
                json["result"] = true

                // Same request and reply shape as showRewardAd, but routed to
                // InterFullAdPresenter.
                showCpAd(text, tips, showTimes) { type, ecpm ->
                    val dataJson = JSONObject()
                    dataJson["type"] = type
                    dataJson["ecpm"] = ecpm
                    json["data"] = dataJson
                    function.onCallBack(json.toJSONString())
                }

            } catch (t: Throwable) {
                json["result"] = false
                json["data"] = ""
                function.onCallBack(json.toJSONString())
            }
        }

        webview.registerHandler("showSplashAd") { data, function ->
            val json = JSONObject()
            try {
                val text = JsonUtils.getString(data, "text")
                val tips = JsonUtils.getString(data, "tips")
                val showTimes = JsonUtils.getString(data, "showTimes")
                json["result"] = true

                // Same shape again, routed to SplashAdPresenter.
                showSplash(text, tips, showTimes) { type, ecpm ->
                    val dataJson = JSONObject()
                    dataJson["type"] = type
                    dataJson["ecpm"] = ecpm
                    json["data"] = dataJson
                    function.onCallBack(json.toJSONString())
                }

            } catch (t: Throwable) {
                json["result"] = false
                json["data"] = ""
                function.onCallBack(json.toJSONString())
            }
        }

        webview.registerHandler("insertFeedAd") { data, function ->
            Log.d("ExbWebJsHandler", "insertFeedAD: $data")
            val json = JSONObject()
            try {
                val text = JsonUtils.getString(data, "text")
                var feedAdId = JsonUtils.getString(data, "feedAdId")
                // A missing or blank id is replaced by a random UUID, which is echoed back as
                // feedAdId so the page can later pass it to removeFeedAd.
                if (feedAdId.isNullOrBlank()) {
                    feedAdId = UUID.randomUUID().toString()
                }
                val left = JsonUtils.getInt(data, "left")
                val top = JsonUtils.getInt(data, "top")
                val width = JsonUtils.getInt(data, "width")
                val height = JsonUtils.getInt(data, "height")
                // Rect takes right and bottom, so width and height are added to the origin: left
                // 10, top 20, width 300, height 150 gives Rect(10, 20, 310, 170).
                val rect = Rect(left, top, width + left, height + top)
                // If the callback is unset, the ?. call invokes nothing and no reply is sent;
                // otherwise the host's boolean becomes both result and data.
                insertFeedAdCallback?.invoke(feedAdId, rect, text) {
                    Log.v("ExbWebJsHandler", "insertFeedAD $it")
                    json["result"] = it
                    json["data"] = it
                    json["feedAdId"] = feedAdId
                    function.onCallBack(json.toJSONString())
                }

            } catch (t: Throwable) {
                json["result"] = false
                json["data"] = false
                function.onCallBack(json.toJSONString())
            }
        }

        webview.registerHandler("removeFeedAd") { data, function ->
            Log.d("ExbWebJsHandler", "removeFeedAd: $data")
            val json = JSONObject()
            try {
                val feedAdId = JsonUtils.getString(data, "feedAdId")
                // The id is passed as read, even if absent; the host decides what it matches and
                // reports the outcome through the boolean.
                removeFeedAdCallback?.invoke(feedAdId) {
                    Log.d("ExbWebJsHandler", "removeFeedAd $it")
                    json["result"] = true
                    json["data"] = it
                    function.onCallBack(json.toJSONString())
                }

            } catch (t: Throwable) {
                json["result"] = false
                json["data"] = false
                function.onCallBack(json.toJSONString())
            }
        }

        webview.registerHandler("getCodeVersion") { data, function ->
            Log.d("ExbWebJsHandler", "getCodeVersion: $data")
            val json = JSONObject()
            try {
                // Both fields carry ConstantsApp.APP_CODE_VERSION, and the request data is not
                // read.
                json["result"] = ConstantsApp.APP_CODE_VERSION
                json["data"] = ConstantsApp.APP_CODE_VERSION
                function.onCallBack(json.toJSONString())
            } catch (t: Throwable) {
                // failures are ignored, no reply is sent
            }
        }

        // GPS handlers are registered on the same webview after all the ad handlers.
        registerGps(webview, mActivity)

    }

    private fun registerGps(webview: BridgeWebView, mActivity: AppCompatActivity) {
        // A new ExbGpsWebJsHandler is created on each call and not kept.
        ExbGpsWebJsHandler().registerGpsHandler(webview, mActivity)
    }

    private fun showMixAd(
        webview: BridgeWebView,
        dataStr: String,
        callback: (JSONObject) -> Unit
    ) {
        // ad_type is read as an int and turned back into a string for the match below, so the page
        // may send it as a number; for example, 8 becomes "8".
        val adType = JsonUtils.getInt(dataStr, "ad_type").toString()

        when (adType) {
            //不展示广告
            "0" -> {
            }
            //多维信息流
            "8" -> {
                showMixFeedAd(webview, dataStr, callback)
            }
            else -> {
                val activity = ActivityUtils.getInstance().topActivity
                val moduleType = JsonUtils.getString(dataStr, "module_type")
                val time = JsonUtils.getInt(dataStr, "timeout_period")
                val showCount = JsonUtils.getString(dataStr, "ad_num")
                val result = JSONObject()

                // Other ad types are shown without a container view (null) and reply with the
                // bidder's type and ecpm, whether the ad shows or fails.
                ExbMixAdPresenter.showMixAd(
                    adType,
                    moduleType,
                    showCount.toIntOrNull() ?: 0,
                    time,
                    null,
                    activity,
                    object : IBestAdCallback {
                        // show and failed both complete the request; they share one result object,
                        // so a later call overwrites its fields and passes the same object again.
                        override fun show(bidType: Int, ecpm: String?) {
                            super.show(bidType, ecpm)
                            result["type"] = bidType
                            result["ecpm"] = ecpm ?: ""
                            callback.invoke(result)
                        }

                        override fun failed(bidType: Int) {
                            super.failed(bidType)
                            result["type"] = bidType
                            result["ecpm"] = ""
                            callback.invoke(result)
                        }
                    }
                )
            }
        }
    }

    /**
     * Reads the same position fields as insertFeedAd, asks the host for a container for the id,
     * places it at that rectangle and shows the mix ad inside it.
     */
    private fun showMixFeedAd(
        webview: BridgeWebView,
        dataStr: String,
        callback: (JSONObject) -> Unit
    ) {
        val localActivity = ActivityUtils.getInstance().topActivity

        val adType = JsonUtils.getInt(dataStr, "ad_type").toString()
        val time = JsonUtils.getInt(dataStr, "timeout_period")
        val moduleType = JsonUtils.getString(dataStr, "module_type")
        val showCount = JsonUtils.getString(dataStr, "ad_num")

        var feedAdId = JsonUtils.getString(dataStr, "feedAdId")
        if (feedAdId.isNullOrBlank()) {
            feedAdId = UUID.randomUUID().toString()
        }
        val left = JsonUtils.getInt(dataStr, "left")
        val top = JsonUtils.getInt(dataStr, "top")
        val width = JsonUtils.getInt(dataStr, "width")
        val height = JsonUtils.getInt(dataStr, "height")
        val rect = Rect(left, top, width + left, height + top)

        // When the host returns null for this id, nothing below runs and the callback is never
        // called.
        insertMixFeedAdCallback?.invoke(feedAdId)?.let {
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The page values are passed through dpToPx before being used as margins and size, and
            // width() and height() recover the page's width and height from the rect.
            params.topMargin = rect.top.dpToPx
            params.leftMargin = rect.left.dpToPx
            params.width = rect.width().dpToPx
            params.height = rect.height().dpToPx
            // The container is made visible and laid out again with the new params before the ad
            // is loaded into it.
            it.visible()
            it.layoutParams = params
            it.requestLayout()

            val dataResult = JSONObject()

            ExbMixAdPresenter.showMixAd(
                adType,
                moduleType,
                showCount.toIntOrNull() ?: 0,
                time,
                it,
                localActivity,
                object : IBestAdCallback {
                    override fun show(bidType: Int, ecpm: String?) {
                        super.show(bidType, ecpm)
                        // type is fixed at 1 here and in failed, whatever bidType the presenter
                        // reports.
                        dataResult["type"] = 1
                        dataResult["ecpm"] = ecpm ?: ""
                        callback.invoke(dataResult)
                    }

                    override fun success(bidType: Int, ecpm: String?) {
                        super.success(bidType, ecpm)
                        // success does not reply over the bridge; it notifies the page through
                        // handleFeedAdClose, using the same id the container was requested for.
                        handleFeedAdClose(webview, feedAdId)
                    }

                    override fun failed(bidType: Int) {
                        super.failed(bidType)
                        dataResult["type"] = 1
                        dataResult["ecpm"] = ""
                        callback.invoke(dataResult)
                    }
                }
            )
        }

    }

    /**
     * Wraps RewardAdPresenter.showMixAd for the current top activity; showCount falls back to 1
     * when it is not an integer, so "3" gives 3 and "" gives 1.
     */
    private fun showRewardBiddingAd(
        text: String,
        tips: String,
        showCount: String,
        callback: (Int, String) -> Unit
    ) {
        val activity = ActivityUtils.getInstance().topActivity
        RewardAdPresenter.showMixAd(text, showCount.toIntOrNull() ?: 1, activity,
            object : IBestAdCallback {
                override fun success(bidType: Int, ecpm: String?) {
                    super.success(bidType, ecpm)
                    // Here the reply comes on success rather than on show, as in showMixAd, and a
                    // null ecpm is sent as an empty string.
                    callback.invoke(bidType, ecpm ?: "")
                }

                override fun failed(bidType: Int) {
                    super.failed(bidType)
                    callback.invoke(bidType, "")
                }
            })
    }

    /**
     * Same pattern as showRewardBiddingAd, using InterFullAdPresenter and the same count fallback
     * of 1.
     */
    private fun showCpAd(
        text: String,
        tips: String,
        showCount: String,
        callback: (Int, String) -> Unit
    ) {
        val activity = ActivityUtils.getInstance().topActivity
        InterFullAdPresenter.showMixAd(
            text,
            showCount.toIntOrNull() ?: 1,
            activity,
            object : IBestAdCallback {
                override fun success(bidType: Int, ecpm: String?) {
                    super.success(bidType, ecpm)
                    callback.invoke(bidType, ecpm ?: "")
                }

                override fun failed(bidType: Int) {
                    super.failed(bidType)
                    callback.invoke(bidType, "")
                }
            }
        )
    }

    /**
     * Same pattern with SplashAdPresenter; each success or failure report from the presenter
     * invokes the callback.
     */
    private fun showSplash(
        text: String,
        tips: String,
        showCount: String,
        callback: (Int, String) -> Unit
    ) {
        val activity = ActivityUtils.getInstance().topActivity
        SplashAdPresenter.showMixAd(
            text,
            showCount.toIntOrNull() ?: 1,
            activity,
            object : IBestAdCallback {
                override fun success(bidType: Int, ecpm: String?) {
                    super.success(bidType, ecpm)
                    callback.invoke(bidType, ecpm ?: "")
                }

                override fun failed(bidType: Int) {
                    super.failed(bidType)
                    callback.invoke(bidType, "")
                }
            }
        )
    }
}
