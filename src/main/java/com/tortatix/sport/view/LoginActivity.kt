/*
 * Runs the login screen: it turns the ends of two layout texts into tappable links, lets the user
 * show or hide the password, and checks the form before sending a login request. The request is
 * sent through RetrofitUtil on the IO scheduler, and its result comes back on the main thread.
 * When the server replies "S", the phone number is saved as a User JSON together with the
 * logged-in flag in SpUtils, and MainActivity opens. The subscription is kept in d so onDestroy
 * can dispose it. The password toggle depends on initView having set the icon's tag before the
 * first click.
 */
package com.tortatix.sport.view

import android.content.Intent
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.rensanor.basemodule.annotation.BindViewModel
import com.tortatix.sport.MainActivity
import com.tortatix.sport.R
import com.tortatix.sport.base.BaseViewActivity
import com.tortatix.sport.bean.User
import com.tortatix.sport.http.RetrofitUtil
import com.tortatix.sport.utlis.SpUtils
import com.tortatix.sport.utlis.StatusBarUtil
import com.tortatix.sport.view.mine.PrivacyActivity
import com.tortatix.sport.viewmode.LoginViewMode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LoginActivity : BaseViewActivity() {

    @BindViewModel
    lateinit var loginViewMode: LoginViewMode

    private var type: Int = 1

    /**
     * Only the most recent login request is held here, because each call to checkInfo overwrites
     * it. Disposing it in onDestroy stops the callbacks from showing toasts or starting activities
     * once the screen is gone.
     */
    private var d: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        // The link and its colour cover the last four characters of the layout text. For a
        // 12-character text that is indices 8 to 12. The text must be at least four characters
        // long, or setSpan throws.
        val t = findViewById<TextView>(R.id.tv_register).text.toString()
        val string = SpannableString(t)

        val clickTv = object : ClickableSpan() {
            override fun onClick(p0: View) {
                // Opening registration from here closes the login screen. The forgot-password link
                // does not close it, so that screen stays underneath.
                startActivity(Intent(this@LoginActivity, RegisterActivity::class.java))
                finish()
            }
        }
        string.setSpan(clickTv, t.length - 4, t.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(
            ForegroundColorSpan(
                getColor(R.color.theme1)
            ), t.length - 4,
            t.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tv_register).text = string
        findViewById<TextView>(R.id.tv_register).movementMethod =
            LinkMovementMethod.getInstance()  //开始响应点击事件

        // Two ranges are measured back from the end of this text. The last four characters open
        // the agreement screen, and the characters from length-11 up to length-7 open the bundled
        // privacy HTML. For a 30-character text these are 26..30 and 19..23, so the text needs at
        // least 11 characters.
        val t1 = findViewById<TextView>(R.id.tv_login_desc).text.toString()
        val string1 = SpannableString(t1)
        val privacyTv = object : ClickableSpan() {
            override fun onClick(p0: View) {
                PrivacyActivity.startActivity(this@LoginActivity, PrivacyActivity.TYPE_AGREEMENT)
            }
        }
        val privacyTv1 = object : ClickableSpan() {
            override fun onClick(p0: View) {
                // WebViewActivity receives the privacy page as a local asset URL in the "url"
                // extra, and the "type" extra is set to 0.
                val intent = Intent(this@LoginActivity, WebViewActivity::class.java)
                intent.putExtra("url", "file:///android_asset/隐私政策.html")
                intent.putExtra("type", 0)
                startActivity(intent)
            }
        }
        string1.setSpan(privacyTv, t1.length - 4, t1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string1.setSpan(privacyTv1, t1.length - 11, t1.length - 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string1.setSpan(
            ForegroundColorSpan(
                getColor(R.color.theme1)
            ), t1.length - 4,
            t1.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        string1.setSpan(
            ForegroundColorSpan(
                getColor(R.color.theme1)
            ), t1.length - 11,
            t1.length - 7,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tv_login_desc).text =
            string1 // 不要忘记在这后面加上setMovementMethod函数，否则点击跳转页面无效

        findViewById<TextView>(R.id.tv_login_desc).movementMethod =
            LinkMovementMethod.getInstance()


        // Tag 1 means the password is masked. The toggle listener casts this tag to Int, so it
        // must be set before the icon can be clicked.
        findViewById<ImageView>(R.id.iv_show_pwd).tag = 1
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }


        findViewById<TextView>(R.id.btn_login).setOnClickListener {
            checkInfo()
        }

        findViewById<ImageView>(R.id.iv_show_pwd).setOnClickListener {
            // If the tag is 1, the text is shown in plain form and the tag becomes 2 with the hide
            // icon. Otherwise the password variation is applied again and the tag goes back to 1
            // with the display icon.
            if (findViewById<ImageView>(R.id.iv_show_pwd).tag as Int == 1) {
                findViewById<ImageView>(R.id.iv_show_pwd).tag = 2
                findViewById<ImageView>(R.id.iv_show_pwd).setImageResource(R.mipmap.login_hide)
                findViewById<EditText>(R.id.ed_pwd).inputType =
                    InputType.TYPE_CLASS_TEXT
            } else {
                findViewById<EditText>(R.id.ed_pwd).inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                findViewById<ImageView>(R.id.iv_show_pwd).tag = 1
                findViewById<ImageView>(R.id.iv_show_pwd).setImageResource(R.mipmap.login_display)
            }
            // Changing inputType resets the selection, so without this step the cursor would jump
            // to the start of the field.
            findViewById<EditText>(R.id.ed_pwd).setSelection(findViewById<EditText>(R.id.ed_pwd).text.length) //将光标移至文字末尾
        }
        findViewById<TextView>(R.id.tv_login_forget_pwd).setOnClickListener {
            val intent = Intent(this, RegisterActivity::class.java)
            // The "ispwd" extra switches RegisterActivity into password-reset mode.
            intent.putExtra("ispwd", true)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        d?.dispose()
    }

    override fun dataObserver() {
        quickObserveSuccess(loginViewMode.loginLiveData) {

        }
    }

    /**
     * The checks run in a fixed order, and the first failure shows a toast and returns. They are:
     * the phone is not empty, the trimmed phone is exactly 11 characters, the password is not
     * empty, and the consent box is ticked. For example, a phone that trims to 10 characters is
     * rejected before the password is looked at.
     */
    fun checkInfo() {
        val etPhone = findViewById<EditText>(R.id.ed_account).text.toString()
        val phone = etPhone.trim()

        val etPwd = findViewById<EditText>(R.id.ed_pwd).text.toString()
        val pwd = etPwd.trim()

        if (phone.isEmpty()) {
            showToast("请输入电话号码")
            return
        }
        if (phone.length != 11) {
            showToast("请输入正确电话号码")
            return
        }
        if (pwd.isEmpty()) {
            showToast("请输入密码")
            return
        }

        if (!findViewById<CheckBox>(R.id.check_box).isChecked) {
            showToast("请勾选同意隐私政策和用户协议")
            return
        }
        val map = HashMap<String, String>()
        map["phone"] = phone
        map["pwd"] = pwd
        showLoading()
        // The loading indicator is shown before the call, and both result branches hide it first.
        d = RetrofitUtil.getInstance().Api().login(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ s ->
                hideLoading()
                // Only an exact "S" counts as success, and any other reply is shown to the user as
                // the message. The stored User holds only the phone number.
                if (s == "S") {
                    val user =
                        User(phone)
                    SpUtils.saveUser(this, Gson().toJson(user))
                    showToast("登录成功")
                    SpUtils.saveIsLogin(this, true)
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                } else {
                    showToast(s)
                }
            }, {
                hideLoading()
                // If the error has no message, its toString is shown instead.
                showToast(it.message ?: it.toString())
            })
    }
}
