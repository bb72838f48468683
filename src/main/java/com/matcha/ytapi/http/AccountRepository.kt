/*
 * Each suspend function forwards its arguments unchanged to the RetrofitApi method of the same
 * name. api is a getter, so each call asks RetrofitUtil's singleton, which builds the RetrofitApi
 * on first use and reuses it afterwards.
 */
package com.matcha.ytapi.http

import com.tortatix.sport.bean.DynamicItem
import com.tortatix.sport.bean.DynamicMenu
import com.tortatix.sport.bean.GameItem
import com.tortatix.sport.bean.GameMenu
import com.tortatix.sport.http.RetrofitUtil
import java.util.HashMap

/**
 * The view models' requests, over RetrofitApi.
 */
class AccountRepository {
    private val api get() = RetrofitUtil.getInstance().Api()

    suspend fun getDynamicMenu(): DynamicMenu = api.getDynamicMenu()

    suspend fun getDynamic(url: String, map: HashMap<String, Any>): DynamicItem = api.getDynamic(url, map)

    suspend fun getGameMenu(): GameMenu = api.getGameMenu()

    suspend fun getGame(url: String, map: HashMap<String, Any>): GameItem = api.getGame(url, map)
}
