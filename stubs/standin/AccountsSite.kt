// Stand-in for the accounts server at API.mBaseUrl, served by StandInServer.
package standin

object AccountsSite {
    fun serve(request: StandInServer.Request): StandInServer.Response = StandInServer.Response(404, "not here: ${request.path}")
}
