// Stand-in for the sports news API api.dongqiudi.com, served by StandInServer: the news menu, each tab's
// article feed (newest first, paged by the after cursor), the match menu, each league's matches by day, and a
// placeholder for each article picture and team logo they name.
package standin

import com.google.gson.Gson
import java.net.URLDecoder
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Collections

object NewsApi {
    private const val HOST = "https://api.dongqiudi.com"
    private const val PAGE = 3

    /** Every request served here, in order. */
    val requests: MutableList<StandInServer.Request> = Collections.synchronizedList(ArrayList())

    private val tabs = listOf(1 to "头条", 2 to "直播", 3 to "热门", 4 to "英超", 5 to "涨知识", 6 to "模拟战", 7 to "中超")

    private class Article(val tab: Int, val id: Int, val title: String, val author: String, val time: Long)

    private val articles = listOf(
        Article(1, 105, "曼联主场逆转利物浦", "英超", 1767258000),
        Article(1, 104, "皇马官宣新援", "西甲", 1767254400),
        Article(1, 103, "国足公布集训名单", "国家队", 1767250800),
        Article(1, 102, "拜仁三球完胜", "德甲", 1767247200),
        Article(1, 101, "米兰德比前瞻", "意甲", 1767243600),
        Article(4, 401, "阿森纳领跑积分榜", "英超", 1767240000),
        Article(7, 701, "泰山队冬训开始", "中超", 1767236400),
    ).sortedByDescending { it.time }

    private val leagues = listOf(8 to "英超", 51 to "中超")

    /** league, days from today, time of day, home, away */
    private val matches = listOf(
        listOf("8", "0", "20:30:00", "切尔西", "阿森纳"),
        listOf("8", "0", "03:00:00", "曼联", "利物浦"),
        listOf("8", "-1", "22:00:00", "热刺", "曼城"),
        listOf("51", "0", "19:35:00", "山东泰山", "上海海港"),
    )

    fun serve(request: StandInServer.Request): StandInServer.Response {
        requests += request
        val path = request.path
        val q = request.query
        return when {
            path == "/v2/config/index_menu" -> json(mapOf("errCode" to 0, "message" to "",
                "data" to mapOf("list" to tabs.map { (id, label) -> mapOf("id" to id, "label" to label, "api" to "$HOST/app/tabs/miniprogram/$id.json") })))
            path == "/v2/config/match_menu" -> json(mapOf("errCode" to 0, "message" to "",
                "data" to mapOf("list" to leagues.map { (id, label) -> mapOf("id" to id, "label" to label, "api" to "$HOST/data/tab/league/new/$id") })))
            path.startsWith("/app/tabs/miniprogram/") -> {
                val tab = path.removePrefix("/app/tabs/miniprogram/").removeSuffix(".json").toIntOrNull()
                if (tabs.none { it.first == tab }) return StandInServer.Response(404, "no tab $tab")
                val page = q["page"]?.toIntOrNull() ?: 1
                val after = q["after"]?.toLongOrNull()?.takeIf { page > 1 }
                val list = articles.filter { it.tab == tab && it.time < (after ?: Long.MAX_VALUE) }.take(PAGE)
                json(mapOf("min" to (list.lastOrNull()?.time ?: after ?: 0), "articles" to list.map {
                    mapOf("id" to it.id, "title" to it.title, "author_classify" to it.author, "show_time" to it.time,
                        "thumb" to "$HOST/img/${it.id}.jpg", "url1" to "$HOST/article/${it.id}.html")
                }))
            }
            path.startsWith("/article/") -> articles.find { path == "/article/${it.id}.html" }?.let {
                StandInServer.Response(200, "<html><body><div class=\"infos\">${it.author}</div><h1>${it.title}</h1><footer>懂球帝</footer></body></html>", "text/html")
            } ?: StandInServer.Response(404, "no article $path")
            path.startsWith("/data/tab/league/new/") -> {
                val league = path.removePrefix("/data/tab/league/new/")
                val name = leagues.find { it.first.toString() == league }?.second ?: return StandInServer.Response(404, "no league $league")
                val day = runCatching { LocalDate.parse(q["start"]) }.getOrNull()
                    ?: return StandInServer.Response(400, "start must be yyyy-MM-dd")
                val offset = ChronoUnit.DAYS.between(LocalDate.now(), day).toString()
                val list = matches.filter { it[0] == league && it[1] == offset }.sortedBy { it[2] }.map {
                    mapOf("start_play" to "$day ${it[2]}", "team_A_name" to it[3], "team_B_name" to it[4],
                        "team_A_logo" to "$HOST/img/${it[3]}.png", "team_B_logo" to "$HOST/img/${it[4]}.png",
                        "competition_name" to name)
                }
                json(mapOf("errno" to 0, "errmsg" to "", "data" to mapOf("list" to list,
                    "prevDate" to day.minusDays(1).toString(), "nextDate" to day.plusDays(1).toString())))
            }
            path.startsWith("/img/") -> StandInServer.picture(URLDecoder.decode(path.removePrefix("/img/"), "UTF-8"),
                articles.map { "${it.id}.jpg" } + matches.flatMap { listOf("${it[3]}.png", "${it[4]}.png") })
            else -> StandInServer.Response(404, "not here: $path")
        }
    }

    private fun json(body: Any) = StandInServer.Response(200, Gson().toJson(body), "application/json")
}
