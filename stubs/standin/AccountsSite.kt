// Stand-in for the accounts server at API.mBaseUrl, served by StandInServer: keeps accounts (phone to
// password) in memory while it runs and answers the paths of RetrofitApi in plain text, as the app reads them.
package standin

object AccountsSite {
    private val accounts = HashMap<String, String>()

    @Synchronized
    fun serve(request: StandInServer.Request): StandInServer.Response {
        val params = if (request.method == "GET") request.query else request.form
        val phone = params["phone"].orEmpty()
        val pwd = params["pwd"].orEmpty()
        val reply = when (request.method + " " + request.path) {
            "POST /new_war_exploded/bysj/getLogin" -> when (accounts[phone]) { null -> "该手机号未注册"; pwd -> "S"; else -> "密码错误" }
            "POST /new_war_exploded//bysj/getRegister" -> if (accounts.putIfAbsent(phone, pwd) == null) "注册成功" else "该手机号已注册"
            "POST /new_war_exploded/bysj/getForgetPwd" -> if (accounts.replace(phone, pwd) != null) "修改密码成功" else "该手机号未注册"
            "POST /new_war_exploded/bysj/getCancellation" -> if (accounts.remove(phone) != null) "注销成功" else "该手机号未注册"
            else -> return StandInServer.Response(404, "not here: ${request.path}")
        }
        return StandInServer.Response(200, reply)
    }
}
