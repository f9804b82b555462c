/*
 * Declares the Retrofit endpoints for line search, line detail, nearby and searched stations, and
 * weather. Each one posts a form-encoded field map, sends the cacheFlag argument as the HEADER
 * header, and returns an unexecuted Call whose body is a QdResponse wrapping the endpoint's bean.
 */
package com.gallalor.bus.net

import com.gallalor.bus.bean.ExbBusLineDetail
import com.gallalor.bus.bean.ExbBusLineSearch
import com.gallalor.bus.bean.ExbBusStationSearch
import com.gallalor.bus.ext.WeatherResp
import com.fenmevan.httplibrary.QdResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface BusApiService {
    /**
     * FormUrlEncoded is required for FieldMap parameters; Retrofit rejects a field map without it.
     */
    @FormUrlEncoded
    @POST("Bus/busLineSearch")
    fun requestBusLineSearch(
        @Header("HEADER") cacheFlag: String,
        @FieldMap postData: Map<String, String>
    ): Call<QdResponse<ExbBusLineSearch>>

    @FormUrlEncoded
    @POST("Bus/busLineDetail")
    fun requestBusLineDetail(
        @Header("HEADER") cacheFlag: String,
        @FieldMap postData: Map<String, String>
    ): Call<QdResponse<ExbBusLineDetail>>


    /**
     * Nearby and keyword station search share the ExbBusStationSearch response type.
     */
    @FormUrlEncoded
    @POST("Bus/busSite")
    fun requestNearbyBusStation(
        @Header("HEADER") cacheFlag: String,
        @FieldMap postData: Map<String, String>
    ): Call<QdResponse<ExbBusStationSearch>>


    @FormUrlEncoded
    @POST("Bus/busSiteSearch")
    fun requestBusStationSearch(
        @Header("HEADER") cacheFlag: String,
        @FieldMap postData: Map<String, String>
    ): Call<QdResponse<ExbBusStationSearch>>


    @FormUrlEncoded
    @POST("Bus/weather")
    fun requestWeather(
        @Header("HEADER") cacheFlag: String,
        @FieldMap postData: Map<String, String>
    ): Call<QdResponse<WeatherResp>>
}
