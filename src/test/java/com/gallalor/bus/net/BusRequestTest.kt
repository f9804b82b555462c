/*
 * Sends each BusRequest call over HTTP to a local BusServer and checks the parsed beans. The calls
 * cover line search by keyword and by uid list, line detail with timetable and live vehicles,
 * nearby and keyword station search, station by id, weather, and a server error. The server runs
 * on a fixed clock and starts once, on first use, and its URL goes into the bus.server property
 * before any request is built. Each test goes through call, which drives the asynchronous callback
 * to an end. SDK result objects carried as JSON strings are decoded with line and station.
 */
package com.gallalor.bus.net

import android.os.Looper.getMainLooper
import org.robolectric.RuntimeEnvironment
import com.baidu.mapapi.realtimebus.stationbus.RealTimeBusStationInfo
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.fenmevan.httplibrary.HttpModule
import com.gallalor.bus.bean.ExbBusLineDetail
import com.gallalor.bus.bean.ExbBusLineSearch
import com.gallalor.bus.bean.ExbBusStationSearch
import com.gallalor.bus.ext.WeatherResp
import com.gallalor.stub.server.BusServer
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
class BusRequestTest {

    companion object {
        // 09:00 in Beijing. One server per test JVM: RetrofitApiManager keeps the host it was built with.
        private val server by lazy {
            // Port 0 lets the system choose a free port. start returns that port, and the property
            // points the client at it.
            BusServer(Clock.fixed(Instant.parse("2026-12-16T01:00:00Z"), ZoneOffset.UTC)).start(0)
                .also { System.setProperty("bus.server", "http://127.0.0.1:$it/") }
        }
    }

    @Before
    fun setUp() {
        HttpModule.init(RuntimeEnvironment.getApplication(), false)
        // Touching the lazy property starts the server before the first request, after HttpModule
        // has been initialised.
        server
    }

    /** Runs a request and idles the main looper until a callback came; fails on the other callback. */
    private fun <T> call(expectFail: Boolean = false, request: (BusRequestCallback<T>) -> Unit): Any? {
        var outcome: Any? = null
        var done = false
        // outcome holds either the success value or a (code, msg) pair. Only the expected callback
        // sets done to true. The other callback records its outcome but leaves done false, so the
        // loop runs out its 10 seconds and the assertion message shows what came instead.
        request(BusRequestCallback({ outcome = it; done = !expectFail }, { code, msg -> outcome = code to msg; done = expectFail }))
        val end = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < end) {
            // Idling runs the callbacks posted to the main thread, and the short sleep gives the
            // network thread time between passes.
            shadowOf(getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no ${if (expectFail) "failure" else "success"}: $outcome", done)
        return outcome
    }

    /**
     * data_json carries a serialized SDK result object, which is turned back into that type with
     * Gson.
     */
    private fun line(json: String) = Gson().fromJson(json, RealTimeBusLineResult::class.java)
    private fun station(json: String) = Gson().fromJson(json, RealTimeBusStationInfo::class.java)

    @Test
    fun lineSearchByKeyword_findsBothDirections() {
        val list = (call<ExbBusLineSearch> { BusRequest().requestBusLineSearchByKeyword("北京市", "103", it) } as ExbBusLineSearch).list!!
        assertEquals(listOf("103路(张自忠路-北京站)", "103路(北京站-张自忠路)"), list.map { it.bus_line_name })
        assertEquals(7, line(list[0].data_json).realTimeBusLineStationInfo.size)
    }

    @Test
    fun lineSearchByUidList_keepsOrder() {
        val list = (call<ExbBusLineSearch> {
            BusRequest().requestBusLineSearchByBusLineUid("北京市", listOf("bj_l2_up", "bj_l1_down"), it)
        } as ExbBusLineSearch).list!!
        // The result order must follow the uid list passed in, here l2 before l1, not any order of
        // the server's own.
        assertEquals(listOf("bj_l2_up", "bj_l1_down"), list.map { line(it.data_json).uid })
    }

    @Test
    fun lineDetail_hasTimetableAndLiveBuses() {
        val detail = (call<ExbBusLineDetail> { BusRequest().requestBusLineDetail("北京市", "bj_l1_up", it) } as ExbBusLineDetail).detail!!
        val result = line(detail.data_json)
        assertEquals("bj_l1_up", detail.bus_line_uid)
        // The pair line is the same route's opposite direction, so an up uid pairs with its down
        // uid.
        assertEquals("bj_l1_down", result.realTimeBusLinePairLineInfo.uid)
        assertEquals("05:00", result.startTime)
        // 西单 is 1.45 km after 复兴门: the 09:00 bus is 4 minutes away, the 09:08 one 12.
        val coming = result.realTimeBusLineStationInfo[1].vehicleInfo
        assertEquals("bj_l1_up-0900", coming[0].vehicleId)
        assertEquals(listOf(4, 12), coming.map { it.remainTime / 60 })
    }

    @Test
    fun nearbyStations_withinRadiusNearestFirst() {
        val list = (call<ExbBusStationSearch> {
            // The position goes as a "lat,lng" string and the radius as a string. Results must
            // come nearest first.
            BusRequest().requestNearbyBusStation("北京市", "39.9087,116.3975", "1000", it)
        } as ExbBusStationSearch).list!!
        assertEquals(listOf("bj_s01", "bj_s02", "bj_s13", "bj_s14"), list.map { it.site_id })
        assertEquals("1路,2路,专20路", list[0].site_name_list)
        // Only a range is checked for the first station's distance, from 350 to 420.
        assertTrue(list[0].distance.toInt() in 350..420)
    }

    @Test
    fun stationSearchByKeyword() {
        val list = (call<ExbBusStationSearch> {
            BusRequest().requestBusStationSearchByKeyword("北京市", "天安门", "1", "20", it)
        } as ExbBusStationSearch).list!!
        assertEquals(listOf("天安门东", "天安门西"), list.map { it.site_name })
    }

    @Test
    fun stationById_listsLinesByDirection() {
        val list = (call<ExbBusStationSearch> {
            BusRequest().requestBusStationByBusStationUid("北京市", "bj_s04", it)
        } as ExbBusStationSearch).list!!
        val lines = station(list.single().data_json).realTimeBusStationLineInfo
        assertEquals(listOf("1路", "103路"), lines.map { it.lineName })
        assertEquals(listOf("bj_l1_up", "bj_l1_down"), lines[0].busDirectionInfo.map { it.lineUid })
    }

    @Test
    fun weatherOfCity() {
        val weather = (call<WeatherResp> { BusRequest().requestWeather("北京市", it) } as WeatherResp).weather!!
        assertEquals("晴", weather.name)
        assertEquals("5", weather.temperature)
    }

    @Test
    fun serverError_reachesFailCallback() {
        val (code, msg) = call<ExbBusLineDetail>(expectFail = true) {
            BusRequest().requestBusLineDetail("北京市", "no_such_line", it)
        } as Pair<*, *>
        // The server's status code and message reach the fail callback unchanged, and call returns
        // them as a Pair.
        assertEquals(400, code)
        assertEquals("no line no_such_line", msg)
    }
}
