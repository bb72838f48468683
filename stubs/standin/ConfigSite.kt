// Stand-in for the app config host mock.example, served by StandInServer.
package standin

object ConfigSite {
    fun serve(request: StandInServer.Request): StandInServer.Response = StandInServer.Response(404, "not here: ${request.path}")
}
