package com.tortatix.sport.http

import com.google.gson.GsonBuilder
import com.rensanor.basemodule.annotation.BaseUrl
import com.tortatix.sport.AppApplication
import com.tortatix.sport.utlis.SpUtils
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * One Retrofit for the app. Its base URL is the URL setting (SpUtils.getURL) when one is saved,
 * else RetrofitApi's @BaseUrl. Plain-text replies go through the scalars converter, JSON through
 * Gson.
 */
class RetrofitUtil private constructor() {
    /**
     * This is cached after the first build. A URL saved later takes effect only when initRetrofit
     * runs again.
     */
    private var api: RetrofitApi? = null

    fun initRetrofit(): RetrofitApi {
        val saved = AppApplication.instance?.let { SpUtils.getURL(it) }
        // A null or empty saved URL falls back to @BaseUrl, and the !! throws if RetrofitApi lacks
        // that annotation. Retrofit rejects a base URL whose path does not end in '/'.
        val baseUrl = if (saved.isNullOrEmpty()) RetrofitApi::class.java.getAnnotation(BaseUrl::class.java)!!.value else saved
        // Converters are tried in the order added, so the scalars converter takes String and
        // primitive types before Gson. The lenient Gson accepts malformed JSON.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        return retrofit.create(RetrofitApi::class.java).also { api = it }
    }

    fun Api(): RetrofitApi = api ?: initRetrofit()

    companion object {
        private val instance = RetrofitUtil()
        fun getInstance(): RetrofitUtil = instance
    }
}
