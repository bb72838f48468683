/*
 * Checks the screens that fill lists from fitness web pages, served here by StandInServer: the
 * home and course tabs of MainActivity, the calorie category and food lists, the web screen, and
 * JsoupUtil's parsing rules. Expected values come from FitnessSite, the data the pages are built
 * from. rows() waits until a list has a given child count, opensWeb() taps a row and follows the
 * started intent to its page, and pics() reads image urls straight from the adapter data. One test
 * uses loaderUncaught() to show that loader threads leave nothing uncaught when a fetch fails or
 * the screen is destroyed mid-request.
 */
package com.tortatix.sport.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortatix.sport.MainActivity
import com.tortatix.sport.R
import com.tortatix.sport.adapter.base.BaseAdapter
import com.tortatix.sport.bean.ClassData
import com.tortatix.sport.answering
import com.tortatix.sport.idleUntil
import com.tortatix.sport.loaderUncaught
import com.tortatix.sport.texts
import com.tortatix.sport.utlis.JsoupUtil
import com.tortatix.sport.view.game.GameFragment
import com.tortatix.sport.view.main.FootHotActivity
import com.tortatix.sport.view.main.FootHotTypeActivity
import com.tortatix.sport.view.main.MainFragment
import org.jsoup.Jsoup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.FitnessSite
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class FitnessScreensTest {
    /**
     * Polls until exactly n children are attached, and times out after 10 s otherwise. Rows off
     * screen are not children, so n rows must fit on the screen.
     */
    private fun rows(root: View, id: Int, n: Int): List<View> {
        val list = root.findViewById<RecyclerView>(id)
        idleUntil { list.childCount == n }
        return (0 until n).map { list.getChildAt(it) }
    }

    /** Taps row, checks it opened the web screen with the page's url and title, and that the stand-in serves that page. */
    private fun opensWeb(activity: android.app.Activity, row: View, url: String, title: String) {
        row.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf(url, title), listOf(intent.getStringExtra("url"), intent.getStringExtra("title")))
        // Fetching the url with Jsoup and comparing the page title proves the link points at a
        // served page with that title.
        assertEquals(title, Jsoup.connect(url).get().title())
    }

    /**
     * The casts assume the adapter is a BaseAdapter holding ClassData items, and pic is each
     * item's image url.
     */
    private fun pics(root: View, id: Int) = (root.findViewById<RecyclerView>(id).adapter as BaseAdapter<*>).dataList.map { (it as ClassData).pic }

    @Test
    fun homeTabShowsFiveCoursesAndTitledArticlesReversedAndOpensThem() {
        StandInServer.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.findViewById<View>(R.id.fragment)
        assertEquals("首页", root.findViewById<TextView>(R.id.title_s).text)
        assertEquals(View.GONE, root.findViewById<View>(R.id.rl_back).visibility)
        val courses = rows(root, R.id.recycler_news, 5)
        // The home list shows the first five FitnessSite courses in reverse order. For example,
        // with six courses the rows show the fifth, fourth, third, second and first, so row 0
        // opens course 5.
        val shown = FitnessSite.courses.take(5).reversed()
        assertEquals(shown.map { listOf(it.name, it.msg) }, courses.map { texts(it) })
        // Image urls are built from each course's id, so the course with id 5 expects the c5
        // image.
        assertEquals(shown.map { "http://m.hiyd.com/img/c${it.id}.jpg" }, pics(root, R.id.recycler_news))
        idleUntil { courses[0].findViewById<ImageView>(R.id.iv_heard).drawable != null }
        val articles = rows(root, R.id.recycler_news1, 3)
        assertEquals(listOf("每周练几次合适", "肌肉酸痛怎么办", "健身前要不要吃东西"), articles.map { texts(it).single() })
        opensWeb(activity, courses[0], "http://m.hiyd.com/course/5/", "中级胸肌训练")
        opensWeb(activity, articles[1], "http://m.hiyd.com/jianshenzhishi/3.html", "肌肉酸痛怎么办")
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun coursesTabListsEveryCourseWithDifficultyStarsAndOpensIt() {
        StandInServer.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tab_game).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is GameFragment } }
        val root = activity.supportFragmentManager.fragments.first { it is GameFragment }.view!!
        assertEquals("课程", root.findViewById<TextView>(R.id.title_s).text)
        assertEquals(View.GONE, root.findViewById<View>(R.id.rl_back).visibility)
        val courses = rows(root, R.id.recycler, 6)
        assertEquals(FitnessSite.courses.map { listOf(it.name, it.msg) }, courses.map { texts(it) })
        assertEquals(FitnessSite.courses.map { "http://m.hiyd.com/img/c${it.id}.jpg" }, pics(root, R.id.recycler))
        // Difficulty is shown as filled stars, counted per row as rating-bar images created from
        // star_big_on. For example, the third course shows five.
        assertEquals(listOf(2, 4, 5, 1, 4, 2), courses.map { row ->
            val bar = row.findViewById<android.view.ViewGroup>(R.id.ratingbar)
            (0 until bar.childCount).count { shadowOf((bar.getChildAt(it) as ImageView).drawable).createdFromResId == android.R.drawable.star_big_on }
        })
        opensWeb(activity, courses[2], "http://m.hiyd.com/course/3/", "高级臀腿塑形")
    }

    @Test
    fun calorieLookupListsCategoriesThenTheFoodsOfOneAndBackClosesEach() {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        val types = Robolectric.buildActivity(FootHotTypeActivity::class.java, Intent(app, FootHotTypeActivity::class.java)).setup().get()
        assertEquals("热量查询", types.findViewById<TextView>(R.id.title_s).text)
        // Categories appear three per grid row. Tapping the second one passes its list url, which
        // starts with //, to FootHotActivity.
        assertEquals(3, (types.findViewById<RecyclerView>(R.id.recycler).layoutManager as GridLayoutManager).spanCount)
        val categories = rows(types.window.decorView, R.id.recycler, 4)
        assertEquals(FitnessSite.categories.map { it.name }, categories.map { texts(it).single() })
        categories[1].performClick()
        val intent = shadowOf(types).nextStartedActivity
        assertEquals(FootHotActivity::class.java.name, intent.component!!.className)
        assertEquals("//food.hiyd.com/list/2/", intent.getStringExtra("url"))
        val foods = Robolectric.buildActivity(FootHotActivity::class.java, intent).setup().get()
        assertEquals(listOf(listOf("鸡蛋", "144 大卡/100克"), listOf("鸡胸肉", "133 大卡/100克"), listOf("牛肉", "125 大卡/100克")),
            rows(foods.window.decorView, R.id.recycler, 3).map { texts(it) })
        // Back closes the food list first and then the category list, and each screen must finish
        // on its own.
        for (screen in listOf(foods, types)) {
            screen.findViewById<View>(R.id.rl_back).performClick()
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun listLoadersOutliveAFailedFetchAndALeftScreen() {
        StandInServer.start()
        // The loop runs twice. In the first pass every request to the course host fails. In the
        // second, the screen is destroyed while the loader's first request is held. Either way the
        // loader thread must end without an uncaught exception.
        for (leave in listOf(false, true)) {
            lateinit var main: ActivityController<MainActivity>
            // answering() defaults to the down handler, so in the first pass every request to the
            // course host fails.
            fun load(owner: Class<*>, open: () -> Unit) = if (leave) loaderUncaught(owner, open) { main.pause().stop().destroy() }
                else answering("m.hiyd.com") { loaderUncaught(owner, open) }
            // main is assigned inside open, so the meanwhile lambda destroys the very controller
            // this load created.
            assertNull(load(MainFragment::class.java) { main = Robolectric.buildActivity(MainActivity::class.java).setup() })
            // A fresh MainActivity whose home list has fully loaded means the next held request is
            // the one made by GameFragment's code.
            main = Robolectric.buildActivity(MainActivity::class.java).setup()
            rows(main.get().findViewById(R.id.fragment), R.id.recycler_news, 5)
            assertNull(load(GameFragment::class.java) { main.get().findViewById<View>(R.id.tab_game).performClick() })
        }
        val foods = Intent(RuntimeEnvironment.getApplication(), FootHotActivity::class.java).putExtra("url", "//food.hiyd.com/list/2/")
        // Both food screens get the same failing-fetch check, and the category screen is built
        // without an intent.
        answering("food.hiyd.com") {
            assertNull(loaderUncaught(FootHotTypeActivity::class.java, { Robolectric.buildActivity(FootHotTypeActivity::class.java).setup() }))
            assertNull(loaderUncaught(FootHotActivity::class.java, { Robolectric.buildActivity(FootHotActivity::class.java, foods).setup() }))
        }
    }

    @Test
    fun webScreenShowsTitleLoadsUrlInjectsScriptAndFollowsTheScreenLifecycle() {
        val url = "http://m.hiyd.com/course/1/"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("url", url).putExtra("title", "初级腹肌训练")
        // Only create() runs at first, so the url must already be loaded in onCreate, before start
        // or resume.
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, intent).create()
        val activity = controller.get()
        val web = shadowOf(activity.findViewById<WebView>(R.id.web_view))
        assertEquals("初级腹肌训练", activity.findViewById<TextView>(R.id.title_s).text)
        assertEquals(url, web.lastLoadedUrl)
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(url, web.lastLoadedUrl)
        val view = activity.findViewById<WebView>(R.id.web_view)
        // Calling the client's onPageFinished directly makes the activity load its script as a
        // javascript: url ending in a semicolon.
        view.webViewClient.onPageFinished(view, url)
        assertEquals("javascript:" + activity.loadJs() + ";", web.lastLoadedUrl)
        assertTrue(web.wasOnResumeCalled())
        controller.pause()
        assertTrue(web.wasOnPauseCalled())
        activity.findViewById<View>(R.id.rl_back).performClick()
        assertTrue(activity.isFinishing)
        // Destroying the activity must also destroy its WebView.
        controller.stop().destroy()
        assertTrue(web.wasDestroyCalled())
    }

    @Test
    fun jsoupRulesDifficultyFirstLevelNamedUntitledArticlesDroppedAndUrlPrefixes() {
        // Each course title maps to a difficulty from the levels it names, and the first two
        // titles show which level wins when two are named. A title with no level gives 1, and
        // course links get the site prefix. Articles whose title is blank or missing are dropped.
        val doc = Jsoup.parse("<div class='course-dataList show'>" +
            listOf("高级与初级", "中级高级", "高级", "拉伸").joinToString("") { "<section><a href='c/$it'><h3>$it</h3></a></section>" } +
            "</div><div class='m-newlist'><ul><li><a href='//h/1'><div class='cont'><p> </p></div></a></li>" +
            "<li><a href='//h/2'><span><img src='p'></span></a></li><li><a href='//h/3'><div class='cont'><p>t</p></div></a></li></ul></div>")
        val courses = JsoupUtil.getClassData(doc)
        assertEquals(listOf(2f, 4f, 5f, 1f), courses.map { it.difficulty })
        assertEquals("http://m.hiyd.com/c/拉伸", courses[3].url)
        // Only the third article has a non-blank title, so it alone survives, and its // link
        // gains the http: scheme.
        assertEquals(listOf("http://h/3"), JsoupUtil.getZxData(doc).map { it.url })
    }
}
