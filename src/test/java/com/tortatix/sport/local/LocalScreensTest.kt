/*
 * Exercises screens whose content comes from WallpaperData or string resources: the tools and mine
 * tabs of MainActivity, the common-sense list, wallpaper and image viewer, feedback, about and
 * privacy screens. open() builds an activity to the resumed state and drains the main looper.
 * tab() builds MainActivity, clicks one bottom tab and returns the single visible fragment of the
 * requested type with its root view. started() pops the next intent an activity launched, so taps
 * are checked by the screen they start. Expected lists are read from the same data sources the
 * screens use.
 */
package com.tortatix.sport.local

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortatix.sport.MainActivity
import com.tortatix.sport.R
import com.tortatix.sport.idleUntil
import com.tortatix.sport.texts
import com.tortatix.sport.utlis.WallpaperData
import com.tortatix.sport.view.ToolsFragment
import com.tortatix.sport.view.WebViewActivity
import com.tortatix.sport.view.main.CommonSenseActivity
import com.tortatix.sport.view.mine.AboutActivity
import com.tortatix.sport.view.mine.FeedbackActivity
import com.tortatix.sport.view.mine.MineFragment
import com.tortatix.sport.view.mine.PrivacyActivity
import com.tortatix.sport.view.wallpaper.ShowImageActivity
import com.tortatix.sport.view.wallpaper.WallpaperFragment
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
import standin.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LocalScreensTest {
    /**
     * A null intent lets Robolectric supply a default intent for the activity class.
     */
    private fun <T : Activity> open(c: Class<T>, i: Intent? = null) =
        Robolectric.buildActivity(c, i).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * The reified F lets the filter pick the tab's fragment by type. single fails if none, or more
     * than one, of that type is visible.
     */
    private inline fun <reified F : Fragment> tab(id: Int): Pair<MainActivity, View> {
        StandInServer.start()
        val a = open(MainActivity::class.java)
        a.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return a to a.supportFragmentManager.fragments.filterIsInstance<F>().single { !it.isHidden }.requireView()
    }

    /**
     * The !! fails the test if position i has no laid-out holder, which is the case for rows
     * outside the visible area.
     */
    private fun row(rv: RecyclerView, i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Each call removes and returns the oldest launch not yet read, so consecutive calls see
     * consecutive launches.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity

    @Test
    fun toolsTabShowsToolsReversedAndOpensTheWebScreen() {
        val (a, v) = tab<ToolsFragment>(R.id.tab_dynamic)
        assertEquals(View.GONE, v.findViewById<View>(R.id.rl_back).visibility)
        assertEquals(listOf("工具"), texts(v.findViewById(R.id.title_s)))
        val rv = v.findViewById<RecyclerView>(R.id.recycler)
        assertEquals(3, (rv.layoutManager as GridLayoutManager).spanCount)
        val tools = WallpaperData.getToolsData(a).reversed()
        // The rows' visible texts are concatenated, so together the rows must show exactly the
        // tool names in reverse WallpaperData order.
        assertEquals(tools.map { it.name }, tools.indices.flatMap { texts(row(rv, it)) })
        // The first row's icon loads asynchronously, and the test waits for it before tapping.
        idleUntil { row(rv, 0).findViewById<ImageView>(R.id.iv_tools).drawable != null }
        row(rv, 0).performClick()
        val i = started(a)
        assertEquals(WebViewActivity::class.java.name, i.component!!.className)
        // Position 0 holds the last tool in WallpaperData's order because the list is reversed.
        assertEquals(tools[0].url, i.getStringExtra("url"))
        assertEquals(tools[0].name, i.getStringExtra("title"))
    }

    @Test
    fun commonSenseListsEntriesAndOpensTheirAssetPage() {
        val a = open(CommonSenseActivity::class.java)
        val rv = a.findViewById<RecyclerView>(R.id.recycler)
        val zx = WallpaperData.getZxData(a)
        assertEquals(zx.map { it.title }, zx.indices.flatMap { texts(row(rv, it)) })
        row(rv, 1).performClick()
        val i = started(a)
        assertEquals(WebViewActivity::class.java.name, i.component!!.className)
        assertEquals(zx[1].title, i.getStringExtra("title"))
        assertEquals(" file:///android_asset/" + zx[1].url, i.getStringExtra("url"))
        // Opening the entry's page from assets fails the test if that page is not bundled.
        a.assets.open(zx[1].url).close()
        a.findViewById<View>(R.id.rl_back).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun wallpaperShowsItsLayoutAndImageViewerItsImage() {
        val host = open(FragmentActivity::class.java)
        // A bare FragmentActivity hosts WallpaperFragment, so it is tested outside MainActivity's
        // tabs. commitNow makes its view exist at once.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, WallpaperFragment()).commitNow()
        assertEquals(listOf("壁纸"), texts(host.supportFragmentManager.fragments[0].requireView()))
        val img = WallpaperData.getWallpaperData(host)[0].Image
        // The image viewer receives the first wallpaper's Image field as the img extra and loads
        // it asynchronously.
        val a = open(ShowImageActivity::class.java, Intent().putExtra("img", img))
        idleUntil { a.findViewById<ImageView>(R.id.ivInfo).drawable != null }
        a.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun mineRowsWithoutLoginOpenTheirScreens() {
        val (a, v) = tab<MineFragment>(R.id.tab_mine)
        // Each tap clicks a row, asserts the class of the next started activity, and returns the
        // intent for further checks.
        fun tap(id: Int, to: Class<*>) = v.findViewById<View>(id).performClick().let { started(a) }
            .also { assertEquals(to.name, it.component!!.className) }
        tap(R.id.rl_feedback, FeedbackActivity::class.java)
        // The agreement row passes its type as an extra instead of opening a web page.
        assertEquals("用户协议", tap(R.id.rl_agreement, PrivacyActivity::class.java).getStringExtra("type"))
        val url = tap(R.id.rl_privacy, WebViewActivity::class.java).getStringExtra("url")!!
        assertEquals("file:///android_asset/隐私政策.html", url)
        // The page name after the last slash must exist in the app's assets.
        a.assets.open(url.substringAfterLast('/')).close()
        tap(R.id.rl_about, AboutActivity::class.java)
    }

    @Test
    fun feedbackChecksInOrderThenSubmits() {
        val a = open(FeedbackActivity::class.java)
        assertEquals(listOf("反馈"), texts(a.findViewById(R.id.title_s)))
        val submit = a.findViewById<TextView>(R.id.tv_right)
        assertEquals(listOf("提交"), texts(submit))
        // Sets both fields, submits and returns the newest toast, so each check reads the message
        // produced by that attempt.
        fun tap(phone: String, msg: String): CharSequence? {
            a.findViewById<EditText>(R.id.ed_iphone).setText(phone)
            a.findViewById<EditText>(R.id.ed_msg).setText(msg)
            submit.performClick()
            return ShadowToast.getTextOfLatestToast()
        }
        // The checks run in order: an empty phone fails first, then a 10-digit phone, then an
        // empty message with a valid 11-digit phone. Each failure shows its own toast.
        assertEquals("请输入手机号", tap("", ""))
        assertEquals("请输入正确的手机号", tap("1381234567", ""))
        assertEquals("请输入反馈内容", tap("13812345678", ""))
        // Valid input adds no toast at once, so the count stays 3, but it shows a loading dialog.
        // After 1000 ms of looper time the success toast appears, the dialog closes and the screen
        // finishes.
        tap("13812345678", "好")
        assertEquals(3, ShadowToast.shownToastCount())
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        assertFalse(a.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast())
        assertFalse(loading.isShowing)
        assertTrue(a.isFinishing)
    }

    @Test
    fun aboutShowsTitleAndNoUpdate() {
        val a = open(AboutActivity::class.java)
        assertEquals(listOf("关于我们"), texts(a.findViewById(R.id.title_s)))
        // The update row only shows a toast.
        a.findViewById<View>(R.id.ll_gx).performClick()
        assertEquals("暂无更新", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun privacyShowsTheTextOfItsType() {
        val app = RuntimeEnvironment.getApplication()
        val host = open(FragmentActivity::class.java)
        // Each type constant also serves as the screen title, and the paired string resource is
        // the expected body.
        for ((type, text) in listOf(PrivacyActivity.TYPE_PRIVACY to R.string.privacy_policy_txt,
                PrivacyActivity.TYPE_AGREEMENT to R.string.user_agreement_txt)) {
            // startActivity(host, type) must launch PrivacyActivity. Its intent is then built into
            // a real activity to check what it shows.
            PrivacyActivity.startActivity(host, type)
            val a = open(PrivacyActivity::class.java, started(host))
            assertEquals(listOf(type), texts(a.findViewById(R.id.title_s)))
            assertEquals(listOf(app.getString(text)), texts(a.findViewById(R.id.tv_content)))
        }
    }
}
