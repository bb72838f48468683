// Stand-in for the sports news API api.dongqiudi.com, served by StandInServer.
package standin

object NewsApi {
    fun serve(request: StandInServer.Request): StandInServer.Response = StandInServer.Response(404, "not here: ${request.path}")
}
