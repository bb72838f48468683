/*
 * Robolectric tests of registration, login, password change, settings and the Mine tab, driven
 * through the real screens. The helpers fill or tap views, wait for the toast the action shows,
 * and compare its text. register and logIn set up state outside the UI: register through the API,
 * logIn by writing the saved user and the login flag. Phone numbers come from the clock, so tests
 * don't reuse each other's accounts.
 */
package com.tortatix.sport

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.InputType
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.tortatix.sport.bean.User
import com.tortatix.sport.http.RetrofitUtil
import com.tortatix.sport.utlis.SpUtils
import com.tortatix.sport.view.LoginActivity
import com.tortatix.sport.view.RegisterActivity
import com.tortatix.sport.view.WebViewActivity
import com.tortatix.sport.view.mine.MineFragment
import com.tortatix.sport.view.mine.PrivacyActivity
import com.tortatix.sport.view.mine.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = useStandIn()

    /**
     * This is "13" plus the last nine digits of nanoTime, zero-padded: a remainder of 123 gives
     * 13000000123, eleven digits.
     */
    private fun phone() = "13" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')
    /**
     * Calls the API directly and blocks until the reply arrives; the settings test compares that
     * reply with 注册成功.
     */
    private fun register(p: String, pwd: String) = RetrofitUtil.getInstance().Api().register(hashMapOf("phone" to p, "pwd" to pwd)).blockingFirst()
    /**
     * Marks p as logged in by writing what the app reads, with no request.
     */
    private fun logIn(p: String) = SpUtils.saveUser(app, Gson().toJson(User(p))).also { SpUtils.saveIsLogin(app, true) }
    private inline fun <reified T : Activity> open(i: Intent = Intent()) = Robolectric.buildActivity(T::class.java, i).setup().get()
    /**
     * nextStartedActivity removes the intent it returns, so each call sees the next launch, or
     * null when none followed.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity
    private fun name(i: Intent?) = i?.component?.className

    /** Taps v and returns the next toast, waiting for a server reply when there is one. */
    private fun tap(v: View): String {
        // The count is read before the click, so a toast shown earlier cannot satisfy the wait.
        val n = ShadowToast.shownToastCount()
        v.performClick()
        idleUntil { ShadowToast.shownToastCount() > n }
        return ShadowToast.getTextOfLatestToast()
    }

    private fun Activity.submit(vararg texts: String, tick: Boolean = true): String {
        // zip stops at the shorter list, so two texts fill only the account and password fields,
        // as the login form needs, and three texts also fill the confirmation.
        listOf(R.id.ed_account, R.id.ed_pwd, R.id.ed_pwd_two).zip(texts).forEach { (id, t) -> findViewById<EditText>(id).setText(t) }
        findViewById<CheckBox>(R.id.check_box).isChecked = tick
        return tap(findViewById(R.id.btn_login))
    }

    private fun Activity.link(id: Int, word: String) {
        val tv = findViewById<TextView>(id)
        val at = tv.text.indexOf(word)
        (tv.text as Spanned).getSpans(at, at + word.length, ClickableSpan::class.java).single().onClick(tv)
    }

    private fun find(v: View, t: String): View? = if (v is TextView && v.text.toString() == t) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), t) } }

    /**
     * Finds a button by its label in the newest dialog; !! fails the test when it is missing.
     */
    private fun action(t: String) = find(ShadowDialog.getLatestDialog().window!!.decorView, t)!!

    @Test
    fun registerSavesUserAndOpensMainOnceAPhone() {
        val p = phone()
        val a = open<RegisterActivity>()
        // A fresh number registers, is saved as the user, logs in and opens MainActivity. The same
        // number again is refused with 该手机号已注册, and no screen is started.
        assertEquals("注册成功", a.submit(p, "abc123", "abc123"))
        assertEquals(p, SpUtils.getUser(app).phone)
        assertTrue(SpUtils.getLogin(app))
        assertEquals(MainActivity::class.java.name, name(started(a)))
        val again = open<RegisterActivity>()
        assertEquals("该手机号已注册", again.submit(p, "abc123", "abc123"))
        assertNull(started(again))
    }

    @Test
    fun registerChecksSendNothing() {
        val p = phone()
        val a = open<RegisterActivity>()
        val long = "abcdefghijklmnopqr"
        // Each bad form is refused with its own toast: empty phone, ten digits, a blank password,
        // five and nineteen characters (long is eighteen), and a mismatch.
        for ((form, toast) in listOf(
            listOf("", "abc123", "abc123") to "请输入电话号码",
            listOf("1380013800", "abc123", "abc123") to "请输入正确电话号码",
            listOf(p, " ", " ") to "请输入密码",
            listOf(p, "abc12", "abc12") to "密码为6-18位",
            listOf(p, long + "s", long + "s") to "密码为6-18位",
            listOf(p, long, "abc123") to "两次密码输入不一致",
        )) assertEquals(toast, a.submit(*form.toTypedArray()))
        assertEquals("请勾选同意隐私政策和用户协议", a.submit(p, long, long, tick = false))
        // None of the refused forms registered p, so this first request succeeds, and the spaces
        // around p are trimmed before saving.
        assertEquals("注册成功", a.submit(" $p ", long, long))
        assertEquals(p, SpUtils.getUser(app).phone)
    }

    @Test
    fun loginSavesUserAndOpensMain() {
        val p = phone()
        register(p, "abc123")
        val a = open<LoginActivity>()
        // A wrong password leaves the login flag unset and starts nothing.
        assertEquals("密码错误", a.submit(p, "abc124"))
        assertFalse(SpUtils.getLogin(app))
        assertNull(started(a))
        assertEquals("登录成功", a.submit("$p ", "abc123"))
        assertEquals(p, SpUtils.getUser(app).phone)
        assertTrue(SpUtils.getLogin(app))
        assertEquals(MainActivity::class.java.name, name(started(a)))
    }

    @Test
    fun loginChecksToggleAndLinks() {
        val a = open<LoginActivity>()
        assertEquals("请输入电话号码", a.submit("", "abc123"))
        // Twelve digits are refused here, and ten in the register test; phone() gives eleven.
        assertEquals("请输入正确电话号码", a.submit("138001380001", "abc123"))
        assertEquals("请输入密码", a.submit(phone(), " "))
        assertEquals("请勾选同意隐私政策和用户协议", a.submit(phone(), "abc123", tick = false))
        assertNull(started(a))
        val pwd = a.findViewById<EditText>(R.id.ed_pwd)
        // Each tap on iv_show_pwd flips the input type between plain text and password.
        a.findViewById<View>(R.id.iv_show_pwd).performClick()
        assertEquals(InputType.TYPE_CLASS_TEXT, pwd.inputType)
        a.findViewById<View>(R.id.iv_show_pwd).performClick()
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.inputType)
        a.link(R.id.tv_login_desc, "用户协议")
        started(a).let { assertEquals(PrivacyActivity::class.java.name, name(it)); assertEquals("用户协议", it.getStringExtra("type")) }
        a.link(R.id.tv_login_desc, "隐私政策")
        started(a).let { assertEquals(WebViewActivity::class.java.name, name(it)); assertEquals("file:///android_asset/隐私政策.html", it.getStringExtra("url")) }
        a.findViewById<View>(R.id.tv_login_forget_pwd).performClick()
        started(a).let { assertEquals(RegisterActivity::class.java.name, name(it)); assertTrue(it.getBooleanExtra("ispwd", false)) }
        a.link(R.id.tv_register, "立即注册")
        started(a).let { assertEquals(RegisterActivity::class.java.name, name(it)); assertFalse(it.getBooleanExtra("ispwd", false)) }
        assertTrue(a.isFinishing)
    }

    @Test
    fun passwordModeChangesThePassword() {
        val p = phone()
        register(p, "old123")
        val a = open<RegisterActivity>(Intent().putExtra("ispwd", true))
        // ispwd switches the title and the button text to password-change mode.
        assertEquals("修改密码", a.findViewById<TextView>(R.id.register_title).text.toString())
        assertEquals("确定", a.findViewById<TextView>(R.id.btn_login).text.toString())
        // An unregistered number is refused and keeps the screen open; a registered one finishes
        // it.
        assertEquals("该手机号未注册", a.submit(phone(), "new456", "new456"))
        assertFalse(a.isFinishing)
        assertEquals("找回密码成功", a.submit(p, "new456", "new456"))
        assertTrue(a.isFinishing)
        val login = open<LoginActivity>()
        // The old password now fails and the new one logs in, so the change reached the server.
        assertEquals("密码错误", login.submit(p, "old123"))
        assertEquals("登录成功", login.submit(p, "new456"))
    }

    @Test
    fun settingsDeleteAccountCacheAndLogout() {
        val p = phone()
        register(p, "abc123")
        logIn(p)
        val a = open<SettingActivity>()
        assertEquals("暂无缓存", tap(a.findViewById(R.id.layout_setting_change_cache)))
        a.findViewById<View>(R.id.layout_setting_change_pwd).performClick()
        assertTrue(started(a).getBooleanExtra("ispwd", false))
        a.findViewById<View>(R.id.layout_setting_delete_account).performClick()
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask is QMUIDialog)
        action("取消").performClick()
        // All three are false: cancelling closes the dialog, keeps the screen open and keeps the
        // user logged in.
        assertFalse(ask.isShowing || a.isFinishing || !SpUtils.getLogin(app))
        a.findViewById<View>(R.id.layout_setting_delete_account).performClick()
        assertEquals("注销成功", tap(action("确定")))
        assertFalse(SpUtils.getLogin(app))
        assertTrue(a.isFinishing)
        // Registering p again succeeds only because the account was deleted.
        assertEquals("注册成功", register(p, "abc123"))

        // A logged-in user whose number was never registered cannot delete the account and stays
        // logged in.
        logIn(phone())
        val b = open<SettingActivity>()
        b.findViewById<View>(R.id.layout_setting_delete_account).performClick()
        assertEquals("该手机号未注册", tap(action("确定")))
        assertFalse(b.isFinishing || !SpUtils.getLogin(app))
        // Logout clears the login flag and the saved user, and finishes the screen.
        assertEquals("退出成功", tap(b.findViewById(R.id.tv_logout)))
        assertFalse(SpUtils.getLogin(app))
        assertEquals("", app.getSharedPreferences("htb", 0).getString("user", null))
        assertTrue(b.isFinishing)
    }

    @Test
    fun failedRequestsHideTheLoadingAndSayWhy() {
        val p = phone()
        register(p, "abc123")
        logIn(p)
        fun shows(a: Activity, toast: String) {
            assertEquals("HTTP 500 Error", toast)
            assertFalse(ShadowDialog.getLatestDialog().isShowing || a.isFinishing)
        }
        answering("127.0.0.1") {
            open<LoginActivity>().let { shows(it, it.submit(p, "abc123")) }
            for (pwd in listOf(false, true)) open<RegisterActivity>(Intent().putExtra("ispwd", pwd)).let { shows(it, it.submit(p, "abc123", "abc123")) }
            val s = open<SettingActivity>()
            s.findViewById<View>(R.id.layout_setting_delete_account).performClick()
            shows(s, tap(action("确定")))
        }
        // No request succeeded, so the login set up by logIn survives.
        assertTrue(SpUtils.getLogin(app))
    }

    @Test
    fun mineTabFollowsTheLoginState() {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val m = c.get()
        m.findViewById<View>(R.id.tab_mine).performClick()
        // Idling the main looper commits the tab's fragment transaction before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val mine = m.supportFragmentManager.fragments.single { it is MineFragment }.requireView()
        fun shown() = listOf(R.id.tv_nick_name, R.id.tv_signature).map { mine.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("登录/注册", "点击登录"), shown())
        // While logged out, both rows show a dialog whose 登录 button opens LoginActivity.
        for (row in listOf(R.id.rl_setting, R.id.rl_user)) {
            mine.findViewById<View>(row).performClick()
            action("登录").performClick()
            assertEquals(LoginActivity::class.java.name, name(started(m)))
        }
        logIn("13812345678")
        // After pause and resume, the tab shows the saved user: 13812345678 appears as
        // 138....5678, the first three and last four digits.
        c.pause().resume()
        assertEquals(listOf("138....5678", m.getString(R.string.no_signature)), shown())
        mine.findViewById<View>(R.id.rl_setting).performClick()
        assertEquals(SettingActivity::class.java.name, name(started(m)))
    }
}
