/*
 * Drives the splash screen through its startup paths: the first-run consent dialog, later runs
 * without it, granted or refused permissions, and a failing config request. Each startup test
 * launches WellcomeActivity from the launch intent and advances the main looper clock. It then
 * answers the runtime permission request through answer(), and opensMain() waits until the
 * activity finishes and checks that it started MainActivity. configSite() swaps the StandInServer
 * handler for one host, and the @After method restores ConfigSite::serve so later tests see the
 * default. The last test checks tab switching in MainActivity.
 */
package com.tortatix.sport

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tortatix.sport.http.RetrofitUtil
import com.tortatix.sport.utlis.SpUtils
import com.tortatix.sport.view.ToolsFragment
import com.tortatix.sport.view.WebViewActivity
import com.tortatix.sport.view.WellcomeActivity
import com.tortatix.sport.view.game.GameFragment
import com.tortatix.sport.view.main.MainFragment
import com.tortatix.sport.view.mine.MineFragment
import com.tortatix.sport.view.mine.PrivacyActivity
import com.tortatix.sport.witgh.NewFirstDialog
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.ConfigSite
import standin.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the exact permission list, in order, that the splash screen must request. answer()
     * asserts against it and sizes the result array from it.
     */
    private val asked = listOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @After fun restoreSite() { StandInServer.sites["mock.example"] = ConfigSite::serve }

    /**
     * StandInServer is started before the handler is registered. The handler stays in place until
     * restoreSite runs after the test.
     */
    private fun configSite(site: (StandInServer.Request) -> StandInServer.Response) {
        StandInServer.start()
        StandInServer.sites["mock.example"] = site
    }

    private fun launch(): WellcomeActivity =
        Robolectric.buildActivity(WellcomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    /**
     * Advances the main looper's clock by ms, running every task whose due time falls inside that
     * window.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Answers the last permission request the way the system would. On a grant, the shadow
     * application is given the permissions first so later permission checks agree with the result.
     * Every requested permission then gets the same result code.
     */
    private fun answer(activity: Activity, grant: Int) {
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(asked, request.requestedPermissions.toList())
        if (grant == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(asked.size) { grant })
    }

    /**
     * Finishing can wait on background work such as the config request, so idleUntil polls for up
     * to 10 seconds before the next started intent is read.
     */
    private fun opensMain(activity: Activity) {
        idleUntil { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun firstRunShowsConsentAfterSplashThenAgreeFetchesConfigAndOpensMain() {
        val paths = ArrayList<String>()
        configSite { paths += it.path; ConfigSite.serve(it) }
        val before = RetrofitUtil.getInstance().Api()
        // The start time is read before launch so the first idle stops 1249 ms after it, one tick
        // before the dialog appears. For example, with start 100 the looper runs to 1349, no
        // dialog exists yet, and one more millisecond shows it.
        val start = SystemClock.uptimeMillis()
        val activity = launch()
        idleFor(start + 1249 - SystemClock.uptimeMillis())
        assertNull(ShadowDialog.getLatestDialog())
        idleFor(1)
        val dialog = ShadowDialog.getLatestDialog() as NewFirstDialog
        val name = app.getString(R.string.app_name)
        // texts() skips invisible views, so this list is exactly the visible title, body and two
        // buttons, in layout order.
        assertEquals(listOf("欢迎使用$name", "请您阅读并同意《用户协议》与《隐私政策》后开始使用$name。", "不同意", "同意"), texts(dialog.window!!.decorView))
        dialog.findViewById<View>(R.id.tv_agree).performClick()
        assertFalse(dialog.isShowing)
        // Agreeing clears the first-run flag before any permission is asked.
        assertFalse(SpUtils.getFirst(app))
        answer(activity, PackageManager.PERMISSION_GRANTED)
        opensMain(activity)
        // The config fetch is the only request made during startup. It leaves RetrofitUtil holding
        // a different Api object than the one taken before launch.
        assertEquals(listOf("/appconfig"), paths)
        assertNotSame(before, RetrofitUtil.getInstance().Api())
    }

    @Test
    fun consentLinksOpenAgreementAndPrivacyPageAndDisagreeClosesTheApp() {
        val activity = launch()
        idleFor(1250)
        val dialog = ShadowDialog.getLatestDialog()
        val content = dialog.findViewById<TextView>(R.id.tv_dialog_content)
        val text = content.text as Spanned
        // Sorting by start offset fixes links[0] as the agreement link and links[1] as the privacy
        // link, whatever order getSpans returns them in.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《用户协议》", "《隐私政策》"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        links[0].onClick(content)
        // The agreement link starts PrivacyActivity. Building that activity from the started
        // intent checks that its extras select the agreement title and text.
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("用户协议", privacy.findViewById<TextView>(R.id.title_s).text.toString())
        assertEquals(app.getString(R.string.user_agreement_txt), privacy.findViewById<TextView>(R.id.tv_content).text.toString())
        // The privacy link opens a WebViewActivity on a bundled asset page instead, and neither
        // link closes the dialog.
        links[1].onClick(content)
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("file:///android_asset/隐私政策.html", web.getStringExtra("url"))
        assertTrue(dialog.isShowing)
        // Disagreeing finishes the activity without requesting permissions and leaves the
        // first-run flag true.
        dialog.findViewById<View>(R.id.tv_not_agree).performClick()
        assertTrue(activity.isFinishing)
        assertTrue(SpUtils.getFirst(app))
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun laterRunSkipsConsentAndGoesOnWithAToastWhenPermissionsAreRefused() {
        configSite(ConfigSite::serve)
        // With first run marked done, no consent dialog appears, so the permission request follows
        // the splash directly.
        SpUtils.saveIsFirst(false, app)
        val activity = launch()
        idleFor(1250)
        assertNull(ShadowDialog.getLatestDialog())
        answer(activity, PackageManager.PERMISSION_DENIED)
        // A refusal only shows a toast, and startup still continues to MainActivity.
        assertEquals("您没有授权应用必要的权限，请在设置中打开授权", ShadowToast.getTextOfLatestToast())
        opensMain(activity)
    }

    @Test
    fun failedConfigRequestStillOpensMain() {
        // Every config request gets HTTP 500. Permissions are granted before launch, so this test
        // never answers a request and expects no toast at all.
        configSite { StandInServer.Response(500, "down") }
        SpUtils.saveIsFirst(false, app)
        shadowOf(app).grantPermissions(*asked.toTypedArray())
        val activity = launch()
        idleFor(1250)
        opensMain(activity)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun eachTabShowsOnlyItsFragmentCreatedOnce() {
        // MainActivity is built only after StandInServer.start(), as in every test here that
        // builds it.
        StandInServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val types = mapOf<Int, Class<*>>(R.id.tab_home to MainFragment::class.java, R.id.tab_dynamic to ToolsFragment::class.java,
            R.id.tab_game to GameFragment::class.java, R.id.tab_mine to MineFragment::class.java)
        val made = HashMap<Class<*>, Fragment>()
        // The tab order revisits home and game. After each click exactly one tab fragment must be
        // visible, and it must have that tab's type. made records the first instance of each type,
        // so a revisit must show that same object.
        for (tab in listOf(R.id.tab_home, R.id.tab_dynamic, R.id.tab_game, R.id.tab_mine, R.id.tab_home, R.id.tab_game)) {
            main.findViewById<View>(tab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val tabs = main.supportFragmentManager.fragments.filter { it.javaClass in types.values }
            val shown = tabs.single { !it.isHidden }
            assertSame(types[tab], shown.javaClass)
            assertSame(made.getOrPut(shown.javaClass) { shown }, shown)
        }
        // Exactly four tab fragments exist at the end, so no tab added a second instance.
        assertEquals(4, main.supportFragmentManager.fragments.count { it.javaClass in types.values })
    }
}
