// Stand-in for the app config host mock.example, served by StandInServer: GET /appconfig answers the
// config text held here (the splash hands it to SplashRequest); anything else is 404.
package standin

object ConfigSite {
    private val files = mapOf("/appconfig" to """{"channel":"standin","update":false,"splash":1250}""")

    fun serve(request: StandInServer.Request): StandInServer.Response {
        val text = files[request.path]
        return if (request.method == "GET" && text != null) StandInServer.Response(200, text, "application/json")
        else StandInServer.Response(404, "not here: ${request.path}")
    }
}
