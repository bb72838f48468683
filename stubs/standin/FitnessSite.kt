// Stand-in for the fitness sites m.hiyd.com (course list, fitness knowledge) and food.hiyd.com (food
// categories and their foods), served by StandInServer: builds each page, in the markup JsoupUtil reads,
// a small page for each course and article, and a placeholder for each picture they name, from the data below.
package standin

object FitnessSite {
    class Course(val id: Int, val name: String, val msg: String)
    class Article(val id: Int, val title: String)
    class Category(val id: Int, val name: String, val foods: List<Pair<String, String>>)

    val courses = listOf(
        Course(1, "初级腹肌训练", "12分钟 · 1.2万人练过"), Course(2, "中级燃脂跑", "20分钟 · 8千人练过"),
        Course(3, "高级臀腿塑形", "25分钟 · 5千人练过"), Course(4, "晨起拉伸", "8分钟 · 3万人练过"),
        Course(5, "中级胸肌训练", "15分钟 · 2万人练过"), Course(6, "初级瑜伽入门", "10分钟 · 9千人练过"),
    )
    val articles = listOf(Article(1, "健身前要不要吃东西"), Article(2, ""), Article(3, "肌肉酸痛怎么办"), Article(4, "每周练几次合适"))
    val categories = listOf(
        Category(1, "主食类", listOf("米饭" to "116 大卡/100克", "馒头" to "223 大卡/100克")),
        Category(2, "肉蛋类", listOf("鸡蛋" to "144 大卡/100克", "鸡胸肉" to "133 大卡/100克", "牛肉" to "125 大卡/100克")),
        Category(3, "蔬果类", listOf("苹果" to "53 大卡/100克", "西兰花" to "36 大卡/100克")),
        Category(4, "饮料类", listOf("牛奶" to "54 大卡/100克", "可乐" to "43 大卡/100克")),
    )

    fun serve(request: StandInServer.Request): StandInServer.Response {
        val p = request.path
        if (p.startsWith("/img/")) return StandInServer.picture(p.removePrefix("/img/"), pictures(request.host))
        val body = if (request.host == "food.hiyd.com") {
            if (p == "/") page("食物热量", list(categories.map { c ->
                "<a href=\"//food.hiyd.com/list/${c.id}/\"><div class=\"img\"><img src=\"https://food.hiyd.com/img/g${c.id}.png\"></div>" +
                    "<h3 class=\"group_name\">${c.name}</h3></a>"
            }, "box-bd"))
            else categories.find { p == "/list/${it.id}/" }?.let { c ->
                page(c.name, list(c.foods.mapIndexed { i, (name, hot) ->
                    "<a href=\"//food.hiyd.com/food/${c.id}-${i + 1}/\"><div class=\"img\"><img src=\"https://food.hiyd.com/img/f${c.id}-${i + 1}.jpg\"></div>" +
                        "<div class=\"cont\"><h3>$name</h3><p>$hot</p></div></a>"
                }, "box-bd"))
            }
        } else when (p) {
            "/course/index/" -> page("课程", "<div class=\"course-dataList show\">" + courses.joinToString("") {
                "<section><a href=\"course/${it.id}/\" style=\"background-image: url('http://m.hiyd.com/img/c${it.id}.jpg')\">" +
                    "<h3>${it.name}</h3><p>${it.msg}</p></a></section>"
            } + "</div>")
            "/jianshenzhishi/jichuzhishi/" -> page("基础知识", list(articles.map {
                "<a href=\"//m.hiyd.com/jianshenzhishi/${it.id}.html\"><span><img src=\"http://m.hiyd.com/img/a${it.id}.jpg\"></span>" +
                    "<div class=\"cont\"><p>${it.title}</p></div></a>"
            }, "m-newlist"))
            else -> courses.find { p == "/course/${it.id}/" }?.let { page(it.name, "<p>${it.msg}</p>") }
                ?: articles.find { p == "/jianshenzhishi/${it.id}.html" }?.let { page(it.title, "<p>${it.title}</p>") }
        }
        return if (body == null) StandInServer.Response(404, "not here: $p") else StandInServer.Response(200, body, "text/html")
    }

    private fun pictures(host: String) =
        if (host == "food.hiyd.com") categories.flatMap { c -> listOf("g${c.id}.png") + c.foods.indices.map { "f${c.id}-${it + 1}.jpg" } }
        else courses.map { "c${it.id}.jpg" } + articles.map { "a${it.id}.jpg" }

    private fun list(items: List<String>, cls: String) = "<div class=\"$cls\"><ul>" + items.joinToString("") { "<li>$it</li>" } + "</ul></div>"

    private fun page(title: String, content: String) =
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1>$content</body></html>"
}
