// Stand-in for the fitness sites m.hiyd.com and food.hiyd.com, served by StandInServer.
package standin

object FitnessSite {
    fun serve(request: StandInServer.Request): StandInServer.Response = StandInServer.Response(404, "not here: ${request.path}")
}
