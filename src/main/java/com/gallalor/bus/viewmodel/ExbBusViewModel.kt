/*
 * Runs bus queries one at a time per request key: each public method wraps one BusRequest call in
 * blockRequest, which starts it at once if no call with that key is in flight and otherwise queues
 * it. The wrapped call gets an overAction that must run once when its result arrives, and every
 * wrapper invokes it on both success and failure before forwarding to the caller's callback.
 * overAction clears the running flag and, if actions wait under that key, starts the oldest one.
 * All shared state lives in this object and is guarded by its monitor.
 */
package com.gallalor.bus.viewmodel

import com.gallalor.bus.bean.ExbBusLineDetail
import com.gallalor.bus.bean.ExbBusLineSearch
import com.gallalor.bus.bean.ExbBusStationSearch
import com.gallalor.bus.net.BusRequest
import com.gallalor.bus.net.BusRequestCallback
import java.util.LinkedList

object ExbBusViewModel {

    /**
     * Cap on waiting actions per key: once a queue holds this many, each further call replaces the
     * newest waiting action, so the queue never grows past 100.
     */
    private const val MaxWaitSize = 100

    /**
     * Created on first use and then shared by every request made through this object.
     */
    private val busRequest by lazy {
        BusRequest()
    }

    // 请求方法标识，方法是否已经运行，等待队列
    private val waitLists = mutableMapOf<String, LinkedList<(() -> Unit) -> Unit>>()
    /**
     * A key whose entry is missing or false counts as free, so the first call for any key runs
     * immediately.
     */
    private val runningMap = mutableMapOf<String, Boolean>()

    /**
     *  获取公交线路详情
     */
    fun requestBusLineDetail(
        cityName: String,
        busLineUid: String,
        callback: BusRequestCallback<ExbBusLineDetail>
    ) {
        // overAction is the release hook from blockRequest; if neither callback below ever fires,
        // this key stays marked running and later calls with it only queue.
        blockRequest("requestBusLineDetail") { overAction ->
            busRequest.requestBusLineDetail(
                cityName,
                busLineUid,
                BusRequestCallback<ExbBusLineDetail>(
                    {
                        // Releasing before notifying the caller starts the next waiting request
                        // first, so a request made from inside the callback lands behind any that
                        // were already waiting.
                        overAction.invoke()
                        callback.successCallback(it)
                    },
                    { code, msg ->
                        overAction.invoke()
                        callback.failCallback(code, msg)
                    }
                )
            )
        }
    }

    /**
     *  根据线路UID搜索公交
     */
    fun requestBusLineSearchByBusLineUid(
        cityName: String,
        busLineUidList: List<String>,
        callback: BusRequestCallback<ExbBusLineSearch>
    ) {
        blockRequest("requestBusLineSearchByKeyword") { overAction ->
            busRequest.requestBusLineSearchByBusLineUid(
                cityName,
                busLineUidList,
                BusRequestCallback<ExbBusLineSearch>(
                    {
                        overAction.invoke()
                        callback.successCallback(it)
                    },
                    { code, msg ->
                        overAction.invoke()
                        callback.failCallback(code, msg)
                    }
                )
            )
        }
    }

    /**
     *  根据关键词搜索公交路线
     */
    fun requestBusLineSearchByKeyword(
        cityName: String,
        keyword: String,
        callback: BusRequestCallback<ExbBusLineSearch>
    ) {
        blockRequest("requestBusLineSearchByKeyword") { overAction ->
            busRequest.requestBusLineSearchByKeyword(
                cityName,
                keyword,
                BusRequestCallback<ExbBusLineSearch>(
                    {
                        overAction.invoke()
                        callback.successCallback(it)
                    },
                    { code, msg ->
                        overAction.invoke()
                        callback.failCallback(code, msg)
                    }
                )
            )
        }
    }

    /**
     *  根据1个最小粒度的公交点UID，查询更多公交信息
     */
    fun requestBusStationByBusStationUid(
        cityName: String,
        busStationUid: String,
        callback: BusRequestCallback<ExbBusStationSearch>
    ) {
        blockRequest("requestBusStationSearchByKeyword") { overAction ->
            busRequest.requestBusStationByBusStationUid(
                cityName,
                busStationUid,
                BusRequestCallback<ExbBusStationSearch>(
                    {
                        overAction.invoke()
                        callback.successCallback(it)
                    },
                    { code, msg ->
                        overAction.invoke()
                        callback.failCallback(code, msg)
                    }
                )
            )
        }

    }

    /**
     *  根据关键词查询经过该站点的公交
     */
    fun requestBusStationSearchByKeyword(
        cityName: String,
        keyword: String,
        page: String,
        pageSize: String,
        callback: BusRequestCallback<ExbBusStationSearch>
    ) {
        blockRequest("requestBusStationSearchByKeyword") { overAction ->
            busRequest.requestBusStationSearchByKeyword(
                cityName,
                keyword,
                page,
                pageSize,
                BusRequestCallback<ExbBusStationSearch>(
                    {
                        overAction.invoke()
                        callback.successCallback(it)
                    },
                    { code, msg ->
                        overAction.invoke()
                        callback.failCallback(code, msg)
                    }
                )
            )
        }

    }

    /**
     *  查询某个坐标点附近的公交站信息
     */
    fun requestNearbyBusStation(
        cityName: String,
        lat: Double,
        lng: Double,
        radius: String,
        callback: BusRequestCallback<ExbBusStationSearch>
    ) {
        // The coordinates are joined with Kotlin's default Double formatting, so 31.2 and 121.5
        // become "31.2,121.5".
        blockRequest("requestNearbyBusStation") { overAction ->
            busRequest.requestNearbyBusStation(
                cityName,
                "$lat,$lng",
                radius,
                BusRequestCallback<ExbBusStationSearch>(
                    {
                        overAction.invoke()
                        callback.successCallback(it)
                    },
                    { code, msg ->
                        overAction.invoke()
                        callback.failCallback(code, msg)
                    }
                )
            )
        }

    }

    /**
     *  防抖操作：同一标识的请求正在运行时，后来的请求进入等待队列
     */
    @Synchronized
    private fun blockRequest(
        blockKey: String,
        blockAction: (() -> Unit) -> Unit
    ) {

        // This check and the queue update both run under the object's monitor taken by
        // @Synchronized, so two callers cannot both see the key as free.
        val isRunning = runningMap[blockKey]
        if (isRunning == true) {
            var waitList = waitLists[blockKey]
            if (waitList == null) {
                waitList = LinkedList<(() -> Unit) -> Unit>()
                waitLists[blockKey] = waitList
            }
            // With 100 actions waiting, removeLast drops the 100th, whose caller then never gets a
            // callback, and the new action takes its place, leaving 100.
            if (waitList.size >= MaxWaitSize) {
                waitList.removeLast()
            }
            waitList.add(blockAction)
        } else {
            // The object's monitor is already held here, so this inner lock is re-entered rather
            // than waited on.
            synchronized(this) {
                runningMap[blockKey] = true
            }
            // The action starts while the monitor is held; the lambda passed in is the overAction
            // the wrappers call when their request ends.
            blockAction.invoke {
                // Inside a lambda, this still refers to ExbBusViewModel, so the release takes the
                // same lock as blockRequest and cannot interleave with a queue update.
                synchronized(this) {
                    runningMap[blockKey] = false
                    val waitList = waitLists[blockKey]
                    // The safe call yields null for a key that never queued anything, and null ==
                    // false is false, so the branch runs only for a non-empty list.
                    if (waitList?.isNullOrEmpty() == false) {
                        // The oldest waiting action runs next, so waiting requests are served in the
                        // order they were made. Going back through blockRequest marks the key running
                        // again before that action starts.
                        blockRequest(blockKey, waitList.removeFirst())
                    }
                }
            }
        }

    }
}
