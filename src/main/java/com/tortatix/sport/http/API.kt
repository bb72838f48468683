/*
 * Holds the server address and request URLs as compile-time constants; RetrofitApi repeats these
 * strings literally, so edits here do not reach its requests.
 */
package com.tortatix.sport.http

object API {

    const val mBaseUrl = "http://203.0.113.10:8080"
    const val DYNAMIC_MENU =
        "http://api.dongqiudi.com/v2/config/index_menu?app=dqd&platform=miniprogram&version=100"

    const val GAME_MENU =
        "https://api.dongqiudi.com/v2/config/match_menu?app=dqd&platform=miniprogram&version=100"

   /**
    * These four paths are relative and resolve against mBaseUrl.
    */
   const val FINDPWD = "/new_war_exploded/bysj/getForgetPwd"

  const val LOGIN = "/new_war_exploded/bysj/getLogin"

    const val REGISTER = "/new_war_exploded//bysj/getRegister"

    const val LOGOUT = "/new_war_exploded/bysj/getCancellation"

    const val GET_DYNAMIC =
        "https://api.dongqiudi.com/app/tabs/miniprogram/56.json"
}
