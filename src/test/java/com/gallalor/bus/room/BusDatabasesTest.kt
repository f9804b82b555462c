/*
 * Writes rows through the DAOs of the five Room databases, closes them, opens them again under the
 * same file names and checks what is read back. open records every database in opened, so restart
 * closes them all, both in the middle of a test and after each one. A database reopened under the
 * same name reads the file the closed one wrote. The tests cover keeping the first row when a uid
 * is saved twice, the order of history lists, mapping collected lines back into beans, and
 * removing one row or all rows.
 */
package com.gallalor.bus.room

import androidx.room.Room
import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.blankj.utilcode.util.GsonUtils
import com.gallalor.bus.bean.BusLineSimpleInfoBean
import com.gallalor.bus.ext.toBusLine
import com.gallalor.bus.ext.toBusLineSimpleInfoBean
import com.gallalor.bus.ext.toCollectBusLineEntity
import androidx.room.RoomDatabase
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The five databases, opened by file name as BusDatabaseHelper opens them; reopening stands for a restart. */
@RunWith(RobolectricTestRunner::class)
class BusDatabasesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<RoomDatabase>()

    /**
     * Main-thread queries are allowed because the test body calls the DAOs directly on the test
     * thread.
     */
    private fun <T : RoomDatabase> open(clazz: Class<T>, name: String): T =
        Room.databaseBuilder(context, clazz, name).allowMainThreadQueries().build().also { opened += it }

    @After
    fun restart() = opened.forEach { it.close() }

    @Test
    fun collectedLineSurvivesRestartAndUncollects() {
        val name = "table_collect_busLines"
        val dao = open(CollectBusLinesDatabase::class.java, name).dao
        // The first and last station names here become the line's start and end stations when the
        // stored row is mapped back, as checked after the restart.
        val raw = """{"uid":"l1","busLineName":"1路(北京站-天安门)","realTimeBusLineStationInfo":[{"stationName":"北京站"},{"stationName":"天安门"}]}"""
        // lineName is set to 1路 after construction, so the stored name is 1路 and not the JSON's
        // full busLineName.
        dao.save(BusLineSimpleInfoBean(GsonUtils.fromJson(raw, RealTimeBusLineResult::class.java)).apply { lineName = "1路" }.toCollectBusLineEntity())
        // Saving a second entity with the same uid returns [-1] and leaves the first row in place,
        // so the name read back after the restart is still 1路.
        assertEquals(listOf(-1L), dao.save(CollectBusLineEntity("l1", "改名", "{}")))
        restart()
        val reopened = open(CollectBusLinesDatabase::class.java, name).dao
        assertEquals(listOf("l1"), reopened.getAllData().map { it.busLineUid })
        assertEquals("1路", reopened.getData("l1").single().busLineName)
        val simple = reopened.getAllData().toBusLineSimpleInfoBean().single()
        assertEquals(listOf("l1", "1路", "北京站", "天安门"), listOf(simple.lineUid, simple.lineName, simple.startStation, simple.endStation))
        // toBusLine yields a pair: the list of uids first, then the line beans built from the
        // stored JSON.
        val line = reopened.getAllData().toBusLine()
        assertEquals(listOf("l1"), line.first)
        assertEquals(listOf("1路", "北京站", "天安门"), line.second.single().let { listOf(it.lineName, it.startStation, it.endStation) })
        reopened.deleteDataByUid("l1")
        assertTrue(reopened.getData("l1").isEmpty())
    }

    @Test
    fun collectedStationSurvivesRestartAndUncollects() {
        val name = "table_collect_busStations"
        val dao = open(CollectBusStationsDatabase::class.java, name).dao
        dao.save(CollectBusStationEntity("1路,2路", "北京市", "s1", "天安门东", 39.9, 116.4, "{}"))
        // The second save with uid s1 returns -1, so the name 天安门东 and the line list 1路,2路 from
        // the first save are what the reopened DAO returns.
        assertEquals(listOf(-1L), dao.save(CollectBusStationEntity("3路", "北京市", "s1", "改名", 39.9, 116.4, "{}")))
        restart()
        val reopened = open(CollectBusStationsDatabase::class.java, name).dao
        val station = reopened.getData("s1").single()
        assertEquals(39.9, station.lat, 0.0)
        assertEquals(listOf("天安门东", "1路,2路"), listOf(station.busStationName, station.busLineNames))
        reopened.deleteDataByUid("s1")
        assertTrue(reopened.getAllData().isEmpty())
    }

    @Test
    fun stationHistoryNewestFirstKeepsFirstSaveAndClears() {
        val name = "table_busstations_search_history"
        val dao = open(BusStationSearchHistoryDatabase::class.java, name).dao
        // cTime decides the order read back. s2 with cTime 2 comes before s1 with cTime 1.
        dao.save(BusStationSearchHistoryEntity("北京市", "s1", "天安门东", "{}").apply { cTime = 1; desc = "1路" })
        dao.save(BusStationSearchHistoryEntity("北京市", "s2", "王府井", "{}").apply { cTime = 2 })
        // The repeated s1 is ignored, so both its first name and the desc set on the first save
        // survive the restart.
        assertEquals(listOf(-1L), dao.save(BusStationSearchHistoryEntity("北京市", "s1", "改名", "{}")))
        restart()
        val reopened = open(BusStationSearchHistoryDatabase::class.java, name).dao
        assertEquals(listOf("s2", "s1"), reopened.getAllData().map { it.busStationUid })
        assertEquals("天安门东", reopened.getData("s1")?.busStationName)
        assertEquals("1路", reopened.getData("s1")?.desc)
        reopened.deleteAllData()
        assertTrue(reopened.getAllData().isEmpty())
    }

    @Test
    fun lineHistorySavesReadsAndClears() {
        val name = "table_buslines_search_history"
        open(BusLineSearchHistoryDatabase::class.java, name).dao.save(BusLineSearchHistoryEntity("l1", "1路", "{}"))
        restart()
        val reopened = open(BusLineSearchHistoryDatabase::class.java, name).dao
        assertEquals(listOf("1路"), reopened.getAllData().map { it.busLineName })
        reopened.deleteAllData()
        assertTrue(reopened.getAllData().isEmpty())
    }

    @Test
    fun planHistoryNewestFirstAndClears() {
        val name = "table_plan_search_history1"
        val dao = open(PlanSearchHistoryDatabase::class.java, name).dao
        // time orders the plan history, newest first, so the entry with time 2 (王府井) is read
        // before the one with time 1.
        dao.save(PlanSearchHistoryEntity("北京站", 116.42, 39.90, "天安门", 116.39, 39.90).apply { time = 1 })
        dao.save(PlanSearchHistoryEntity("王府井", 116.41, 39.91, "北京站", 116.42, 39.90).apply { time = 2 })
        restart()
        val reopened = open(PlanSearchHistoryDatabase::class.java, name).dao
        assertEquals(listOf("王府井", "北京站"), reopened.getAllData().map { it.startKeyword })
        reopened.deleteAllData()
        assertTrue(reopened.getAllData().isEmpty())
    }
}
