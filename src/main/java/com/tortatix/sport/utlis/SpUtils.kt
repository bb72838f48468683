/*
 * Persists session and setup values in SharedPreferences. The file named by NAME holds the user
 * JSON and the login flag, while the file "userdata" holds the first-launch flag, the "ag" flag, a
 * URL and a phone number. Every save uses apply, so readers see the new value at once while the
 * disk write finishes in the background.
 */
package com.tortatix.sport.utlis

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.tortatix.sport.bean.User

object SpUtils {
    /**
     * Changing this value makes previously saved user and login values unreachable.
     */
    private var NAME = "htb"

    /**
     * 保存用户信息
     * @param context
     * @param userStr
     */
    fun saveUser(
        context: Context,
        userStr: String
    ) {
        val settings = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = settings.edit()
        editor.putString("user", userStr)
        editor.apply()
    }

    /**
     * Reads back the JSON string written by saveUser and parses it with a new Gson instance.
     */
    fun getUser(context: Context): User {
        val settings = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        val userString = settings.getString("user", "")
        return Gson().fromJson(userString, User::class.java)
    }


    /**
     * 是否登录
     * true 已登录；false 未登录
     * @param context  上下文
     * @param isLogin   是否登录
     */
    fun saveIsLogin(
        context: Context,
        isLogin: Boolean
    ) {
        val settings = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = settings.edit()
        editor.putBoolean("islogin", isLogin)
        editor.apply()
    }

    /**
     * Defaults to false, so the app counts as logged out until saveIsLogin(true) has run.
     */
    fun getLogin(context: Context): Boolean {
        val settings = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
        return settings.getBoolean("islogin", false)
    }

    fun saveIsFirst(isFirst: Boolean, context: Context) {
        val settings = context.getSharedPreferences("userdata", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = settings.edit()
        editor.putBoolean("isFirst", isFirst)
        editor.apply()
    }

    /**
     * Defaults to true, so it reads true on first launch until saveIsFirst(false) is stored.
     */
    fun getFirst(context: Context): Boolean {
        val settings = context.getSharedPreferences("userdata", Context.MODE_PRIVATE)
        return settings.getBoolean("isFirst", true)
    }

    /**
     * The isFirst parameter here is stored under "ag", separate from the key used by saveIsFirst.
     */
    fun saveAgrren(isFirst: Boolean, context: Context) {
        val settings = context.getSharedPreferences("userdata", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = settings.edit()
        editor.putBoolean("ag", isFirst)
        editor.apply()
    }

    fun getAgrren(context: Context): Boolean {
        val settings = context.getSharedPreferences("userdata", Context.MODE_PRIVATE)
        return settings.getBoolean("ag", false)
    }

    /**
     * Passing null removes the key, so getURL then returns the empty default.
     */
    fun saveURL(context: Context, s: String?) {
        val settings = context.getSharedPreferences("userdata", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = settings.edit()
        editor.putString("URL", s)
        editor.apply()
    }

    fun getURL(context: Context): String? {
        val settings = context.getSharedPreferences("userdata", Context.MODE_PRIVATE)
        return settings.getString("URL", "")
    }

    /**
     * As with saveURL, a null phone removes the key and getPhone returns "".
     */
    fun savePhone(context: Context, phone: String?) {
        val settings = context.getSharedPreferences("userdata", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = settings.edit()
        editor.putString("phone", phone)
        editor.apply()
    }

    fun getPhone(context: Context): String? {
        val settings = context.getSharedPreferences("userdata", Context.MODE_PRIVATE)
        return settings.getString("phone", "")

    }


}
