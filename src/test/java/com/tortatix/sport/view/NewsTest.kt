/*
 * Robolectric tests of the news feed, article and match screens. Each test hosts a fragment in a
 * fresh FragmentActivity after useStandIn, runs the main looper until the expected rows are laid
 * out, then checks the shown texts, the query maps recorded in NewsApi.requests, and any toasts
 * and dialogs. The helpers depend on each other in order: host clears the recorded requests, feed
 * and pull wait on row counts, and says consumes the latest toast so the next call waits for a new
 * one. Failing replies are set with answering, wrapped around only the step that sends the
 * request.
 */
package com.tortatix.sport.view

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tortatix.sport.R
import com.tortatix.sport.adapter.GameAdapter
import com.tortatix.sport.answering
import com.tortatix.sport.down
import com.tortatix.sport.bean.Article
import com.tortatix.sport.bean.Match
import com.tortatix.sport.bean.Game
import com.tortatix.sport.idleUntil
import com.tortatix.sport.texts
import com.tortatix.sport.useStandIn
import com.tortatix.sport.utlis.SpUtils
import com.tortatix.sport.view.dynamic.DynamicFragment
import com.tortatix.sport.view.dynamic.DynamicItemFragment
import com.tortatix.sport.view.dynamic.DynaminicInfoActivity
import com.tortatix.sport.view.game.GameItemFragment
import com.tortatix.sport.witgh.MyVebView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.NewsApi
import standin.StandInServer
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class NewsTest {
    /**
     * Application context that SpUtils writes the login flag and user into in the article test, so
     * the next tap sees a logged-in user.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Clears NewsApi.requests before the fragment starts, so queries sees only requests made by
     * this test's fragment.
     */
    private fun <F : Fragment> host(f: F): F {
        useStandIn()
        NewsApi.requests.clear()
        // commitNow runs the transaction at once, so the fragment's view exists when host returns.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        return f
    }

    /** The first tab's list, once its first page is shown. */
    private fun feed(): RecyclerView {
        val f = host(DynamicFragment())
        // The child page fragments are built only after the tab menu arrives, so the fragment list
        // and the first page's view are awaited before the list is looked up.
        idleUntil { f.fragmentList.isNotEmpty() && f.fragmentList[0].view != null }
        val list = f.fragmentList[0].requireView().findViewById<RecyclerView>(R.id.recycler)
        // The first page returns three articles; waiting on childCount means they are laid out,
        // not only held by the adapter.
        idleUntil { list.childCount == 3 }
        return list
    }

    /**
     * Query maps in the order their requests were sent, for one path only.
     */
    private fun queries(path: String) = NewsApi.requests.filter { it.path == path }.map { it.query }

    private fun pull(list: RecyclerView, more: Boolean, rows: Int) {
        // The list sits directly inside the refresh layout, so its parent is the layout that runs
        // the gestures.
        val layout = list.parent as SmartRefreshLayout
        // autoRefresh and autoLoadMore return false when the layout cannot start, so the assert
        // fails at once instead of idleUntil waiting for rows that never come.
        assertTrue(if (more) layout.autoLoadMore() else layout.autoRefresh())
        // Lets the start animation run and fire the refresh or load-more listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // rows is the adapter total after the call, for example 3 first-page rows plus a page of 2
        // gives 5.
        idleUntil { list.adapter!!.itemCount == rows }
        // Lets the finish animation return the layout to idle, so the next pull can start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Waits for a toast and checks it, and that no loading dialog stays up. */
    private fun says(toast: String) {
        idleUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
        // The loading dialog must be dismissed even when the request failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Clearing the toasts makes the next says wait for a new toast, not match this one.
        ShadowToast.reset()
    }

    @Test
    fun menuMakesPagesButForTheExcludedLabelsAndTitlesFollowThePager() {
        val f = host(DynamicFragment())
        val pager = f.requireView().findViewById<ViewPager>(R.id.viewPager)
        // The pager adapter is set only once the tab menu has loaded.
        idleUntil { pager.adapter != null }
        val titles = (f.requireView().findViewById<MagicIndicator>(R.id.magic_indicator).navigator as CommonNavigator)
            .titles.map { it as ClipPagerTitleView }
        // Exactly these three titles, in order: labels the fragment excludes give neither a page
        // nor a title.
        assertEquals(listOf("头条", "英超", "中超"), titles.map { it.text })
        assertEquals(3, pager.adapter!!.count)
        // Clicking a title moves the pager to that page.
        titles[2].performClick()
        assertEquals(2, pager.currentItem)
        // Changing the page directly must also move the title selection the other way.
        pager.currentItem = 1
        assertEquals(listOf(false, true, false), titles.map { it.isSelectedTitle })
        val activity = f.requireActivity()
        activity.supportFragmentManager.beginTransaction().remove(f).commitNow()
        // After removal, no DynamicItemFragment is left in the activity's fragment manager.
        assertEquals(emptyList<Fragment>(), activity.supportFragmentManager.fragments.filterIsInstance<DynamicItemFragment>())
        // A fresh fragment whose menu request fails under answering toasts the error and dismisses
        // its loading dialog.
        answering("api.dongqiudi.com") { host(DynamicFragment()); says("HTTP 500 Error") }
    }

    @Test
    fun feedShowsNewestThenAppendsOlderPagesAndRefreshStartsOver() {
        val list = feed()
        // Row texts are title, league and time; the expected time is formatted with the JVM's
        // default time zone.
        assertEquals(listOf("曼联主场逆转利物浦", "英超", SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(1767258000_000))), texts(list.getChildAt(0)))
        // The thumbnail loads on its own, after the row texts are shown.
        idleUntil { list.getChildAt(0).findViewById<ImageView>(R.id.thumb).drawable != null }
        // Query of the first page of the first tab; load-more adds to it, refresh sends it again
        // unchanged.
        val first = mapOf("from" to "tab_1", "child_tab_id" to "0", "version" to "100", "app" to "dqd", "platform" to "miniprogram")
        // Load-more appends a page of 2 rows to the 3, then refresh replaces all of them with the
        // first page.
        pull(list, true, 5)
        pull(list, false, 3)
        // Three requests in order: first page, then page 2 with an after value, then the first
        // page again.
        assertEquals(listOf(first, first + mapOf("after" to "1767250800", "page" to "2"), first), queries("/app/tabs/miniprogram/1.json"))
        // After the refresh the first three rows are the first page in its original order, not the
        // appended one.
        assertEquals(listOf("曼联主场逆转利物浦", "皇马官宣新援", "国足公布集训名单"), (0..2).map { texts(list.getChildAt(it))[0] })
        val layout = list.parent as SmartRefreshLayout
        // A failed refresh still toasts the error, and after one more second the layout is back in
        // RefreshState.None instead of stuck refreshing.
        answering("api.dongqiudi.com") { assertTrue(layout.autoRefresh()); says("HTTP 500 Error") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(RefreshState.None, layout.state)
    }

    @Test
    fun articleTapAsksForLoginThenOpensTheArticleWhichStaysAndCloses() {
        val list = feed()
        val host = list.context as FragmentActivity
        // Without login, tapping an article only shows the login dialog and starts no activity.
        list.getChildAt(0).performClick()
        assertTrue(texts((ShadowDialog.getLatestDialog() as QMUIDialog).window!!.decorView).contains("请登录后查看"))
        assertEquals(null, shadowOf(host).nextStartedActivity)
        SpUtils.saveIsLogin(app, true)
        SpUtils.saveUser(app, """{"phone":"13800000000"}""")
        // With the login flag and a user saved, the second row opens its own article.
        list.getChildAt(1).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(DynaminicInfoActivity::class.java.name, intent.component!!.className)
        // The tapped Article goes to the detail screen as the serializable extra "data".
        assertEquals("皇马官宣新援", (intent.getSerializableExtra("data") as Article).title)
        // The detail activity is built from the captured intent, so it gets the same extra.
        val info = Robolectric.buildActivity(DynaminicInfoActivity::class.java, intent).setup().get()
        val web = info.findViewById<MyVebView>(R.id.web_view)
        assertEquals("https://api.dongqiudi.com/article/104.html", shadowOf(web).lastLoadedUrl)
        // A null request returns true, so the WebView does not load it; a real redirect request
        // returns false and the WebView loads it itself.
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(web, null as WebResourceRequest?))
        assertFalse(web.webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://api.dongqiudi.com/article/104.html")
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }))
        // The comment bar stays hidden until the page has finished loading.
        assertEquals(View.GONE, info.findViewById<View>(R.id.ll_pl).visibility)
        // Finishing the page runs hideTitle2 through a javascript: url, which shows as the last
        // loaded url, and reveals tv_null and ll_pl.
        web.webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertEquals("javascript:hideTitle2();", shadowOf(web).lastLoadedUrl)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.tv_null, R.id.ll_pl).map { info.findViewById<View>(it).visibility })
        info.findViewById<View>(R.id.rl_back).performClick()
        assertTrue(info.isFinishing)
    }

    @Test
    fun matchesOfTodayThenLoadMoreShowsTheDayBeforeWithItsDateHeader() {
        val f = host(GameItemFragment().apply {
            // The fragment reads its league from the Game passed as the serializable argument
            // "data"; its url path is the one queries checks at the end.
            arguments = Bundle().apply { putSerializable("data", Game("https://api.dongqiudi.com/data/tab/league/new/8", 8, "英超", 8, 0, "league")) }
        })
        val list = f.requireView().findViewById<RecyclerView>(R.id.recycler)
        idleUntil { list.childCount == 2 }
        val today = LocalDate.now()
        // Only the first match of a day carries the date header, so the second row has three texts
        // instead of four.
        assertEquals(listOf(listOf("$today", "曼联", "03:00英超", "利物浦"), listOf("切尔西", "20:30英超", "阿森纳")),
            (0..1).map { texts(list.getChildAt(it)) })
        // Load-more leaves one row, so the day before replaces today's matches instead of being
        // appended.
        pull(list, true, 1)
        assertEquals(listOf("${today.minusDays(1)}", "热刺", "22:00英超", "曼城"), texts(list.getChildAt(0)))
        val layout = list.parent as SmartRefreshLayout
        // Each case is a server error and a 200 reply with a nonzero errno; errmsg becomes the
        // toast, and the layout must end in RefreshState.None both times.
        for ((reply, toast) in listOf(down to "HTTP 500 Error",
            { _: StandInServer.Request -> StandInServer.Response(200, """{"errno":1,"errmsg":"无数据"}""", "application/json") } to "无数据")) {
            answering("api.dongqiudi.com", reply) { assertTrue(layout.autoLoadMore()); says(toast) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(RefreshState.None, layout.state)
        }
        (list.adapter as GameAdapter).setData(listOf(Gson().fromJson("""{"team_A_name":"甲","team_B_name":"乙","team_A_logo":"","team_B_logo":"","competition_name":"英超"}""", Match::class.java)))
        shadowOf(Looper.getMainLooper()).idle()
        // A match without date fields is shown without a date header.
        assertEquals(listOf("甲", "英超", "乙"), texts(list.getChildAt(0)))
        val q = mapOf("init" to "1", "app" to "dqd", "platform" to "miniprogram", "version" to "100")
        // Just two requests are listed, one with today as start and one with the day before, so
        // the two failed loads made inside answering are absent from NewsApi.requests.
        assertEquals(listOf(q + ("start" to "$today"), q + ("start" to "${today.minusDays(1)}")), queries("/data/tab/league/new/8"))
    }
}
