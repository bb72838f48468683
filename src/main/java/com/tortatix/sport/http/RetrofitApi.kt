/*
 * Declares the app's HTTP calls for Retrofit. Menu and feed reads are suspend functions that
 * return parsed beans, while account calls return an RxJava Observable whose String is the raw
 * response body for the caller to parse.
 */
package com.tortatix.sport.http

import com.rensanor.basemodule.annotation.BaseUrl
import com.tortatix.sport.bean.DynamicItem
import com.tortatix.sport.bean.DynamicMenu
import com.tortatix.sport.bean.GameItem
import com.tortatix.sport.bean.GameMenu

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

@BaseUrl("http://203.0.113.10:8080")
interface RetrofitApi {
    @GET("http://mock.example/appconfig")
    fun getAppConfig(): Observable<String>

    /**
     * An absolute URL in the annotation replaces the base address for this call.
     */
    @GET("http://api.dongqiudi.com/v2/config/index_menu?app=dqd&platform=miniprogram&version=100")
    suspend fun getDynamicMenu(): DynamicMenu

    @GET("https://api.dongqiudi.com/v2/config/match_menu?app=dqd&platform=miniprogram&version=100")
    suspend fun getGameMenu(): GameMenu

    /**
     * The full address comes from url, and each map entry is appended as a query parameter.
     */
    @GET
    suspend fun getDynamic(@Url url: String, @QueryMap map: HashMap<String, Any>): DynamicItem

    @GET
    suspend fun getGame(@Url url: String, @QueryMap start: HashMap<String, Any>): GameItem

    /**
     * Each map entry is sent as a form field in the POST body, and Retrofit rejects null keys or
     * values.
     */
    @FormUrlEncoded
    @POST("/new_war_exploded/bysj/getForgetPwd")
    fun findPwd(@FieldMap loginMap: HashMap<String, String>): Observable<String>

    @FormUrlEncoded
    @POST("/new_war_exploded/bysj/getLogin")
    fun login(@FieldMap loginMap: HashMap<String, String>): Observable<String>

    @FormUrlEncoded
    @POST("/new_war_exploded//bysj/getRegister")
    fun register(@FieldMap loginMap: HashMap<String, String>): Observable<String>

    @FormUrlEncoded
    @POST("/new_war_exploded/bysj/getCancellation")
    fun loginOut(@Field("phone") phone: String): Observable<String>

}
