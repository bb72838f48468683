/*
 * Serves two purposes on one screen: new-account registration and password reset, chosen by the
 * "ispwd" extra. The agreement and privacy links are built from the end of the layout text in the
 * same way as on the login screen. Each of the two password fields has its own show/hide icon,
 * with its state kept in the icon's tag. checkInfo checks the form and then calls either findPwd
 * or register through RetrofitUtil, receiving results on the main thread. A successful
 * registration logs the user in and opens MainActivity, while a successful reset only closes this
 * screen. The pending request is held in d and disposed in onDestroy.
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
import com.tortatix.sport.MainActivity
import com.tortatix.sport.R
import com.tortatix.sport.base.BaseViewActivity
import com.tortatix.sport.bean.User
import com.tortatix.sport.http.RetrofitUtil
import com.tortatix.sport.utlis.SpUtils
import com.tortatix.sport.utlis.StatusBarUtil
import com.tortatix.sport.view.mine.PrivacyActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RegisterActivity : BaseViewActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    /**
     * This is true when the screen was started with ispwd=true, meaning reset mode. Inside
     * checkInfo a local val also named pwd hides this field, so the mode is read there as
     * this.pwd.
     */
    private var pwd = false

    private var sendMin = 60

    /**
     * The pending findPwd or register request is held here. Each submit replaces it, and onDestroy
     * disposes whichever one is current.
     */
    private var d: Disposable? = null
    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        pwd = intent.getBooleanExtra("ispwd", false)
        // In reset mode only the button and title text change. The same fields and checks are used
        // as for registration.
        if (pwd) {
            findViewById<TextView>(R.id.btn_login).text = "确定"
            findViewById<TextView>(R.id.register_title).text = "修改密码"
        }
        // Ranges are measured back from the end of the text, as on the login screen. The last four
        // characters open the agreement, and length-11 up to length-7 open the privacy asset. The
        // text must be at least 11 characters long, or setSpan throws.
        val t = findViewById<TextView>(R.id.tv_login_desc).text.toString()
        val string = SpannableString(t)
        //常用协议
        val privacyTv = object : ClickableSpan() {
            override fun onClick(p0: View) {
                PrivacyActivity.startActivity(this@RegisterActivity, PrivacyActivity.TYPE_AGREEMENT)
            }
        }
        val privacyTv1 = object : ClickableSpan() {
            override fun onClick(p0: View) {
                val intent = Intent(this@RegisterActivity, WebViewActivity::class.java)
                intent.putExtra("url", "file:///android_asset/隐私政策.html")
                intent.putExtra("type", 0)
                startActivity(intent)
            }
        }
        string.setSpan(privacyTv, t.length - 4, t.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(privacyTv1, t.length - 11, t.length - 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(
            ForegroundColorSpan(
                getColor(R.color.theme1)
            ), t.length - 4,
            t.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        string.setSpan(
            ForegroundColorSpan(
                getColor(R.color.theme1)
            ), t.length - 11,
            t.length - 7,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        findViewById<TextView>(R.id.tv_login_desc).text =
            string // 不要忘记在这后面加上setMovementMethod函数，否则点击跳转页面无效

        findViewById<TextView>(R.id.tv_login_desc).movementMethod =
            LinkMovementMethod.getInstance()


        // Both icons start at tag 1, meaning masked. Each listener casts its own icon's tag to
        // Int, so both tags must be set before any click.
        findViewById<ImageView>(R.id.iv_show_pwd).tag = 1
        findViewById<ImageView>(R.id.iv_show_pwd_two).tag = 1
    }

    override fun onDestroy() {
        super.onDestroy()
        d?.dispose()
    }

    override fun dataObserver() {
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            finish()
        }


        findViewById<TextView>(R.id.btn_login).setOnClickListener {
            checkInfo()
        }

        // Each icon toggles only its own field, so the two password fields can be shown or masked
        // independently.
        findViewById<ImageView>(R.id.iv_show_pwd).setOnClickListener {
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
            // Changing inputType resets the selection, so the cursor is put back after the last
            // character.
            findViewById<EditText>(R.id.ed_pwd).setSelection(findViewById<EditText>(R.id.ed_pwd).text.length) //将光标移至文字末尾
        }


        findViewById<ImageView>(R.id.iv_show_pwd_two).setOnClickListener {
            if (findViewById<ImageView>(R.id.iv_show_pwd_two).tag as Int == 1) {
                findViewById<ImageView>(R.id.iv_show_pwd_two).tag = 2
                findViewById<ImageView>(R.id.iv_show_pwd_two).setImageResource(R.mipmap.login_hide)
                findViewById<EditText>(R.id.ed_pwd_two).inputType =
                    InputType.TYPE_CLASS_TEXT
            } else {
                findViewById<EditText>(R.id.ed_pwd_two).inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                findViewById<ImageView>(R.id.iv_show_pwd_two).tag = 1
                findViewById<ImageView>(R.id.iv_show_pwd_two).setImageResource(R.mipmap.login_display)
            }
            findViewById<EditText>(R.id.ed_pwd_two).setSelection(findViewById<EditText>(R.id.ed_pwd_two).text.length) //将光标移至文字末尾
        }
    }

    /**
     * The checks run in this order, and the first failure shows a toast and returns: the phone is
     * not empty, the phone is 11 characters, the password is not empty, the password length is
     * within bounds, both entries match, and the consent box is ticked. Only the first password is
     * sent, because the second one is used only for the match check.
     */
    fun checkInfo() {
        val etPhone = findViewById<EditText>(R.id.ed_account).text.toString()
        val phone = etPhone.trim()

        val etPwd = findViewById<EditText>(R.id.ed_pwd).text.toString()
        val pwd = etPwd.trim()

        val etPwdTwo = findViewById<EditText>(R.id.ed_pwd_two).text.toString()
        val pwdTwo = etPwdTwo.trim()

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
        // The bounds are inclusive and apply to the trimmed text. A password of 5 or 19 characters
        // is rejected, while 6 through 18 pass.
        val len = pwd.length
        if (len < 6 || len > 18) {
            showToast("密码为6-18位")
            return
        }
        // Both entries are trimmed before they are compared. So "abc123 " and "abc123" count as
        // matching.
        if (pwd != pwdTwo) {
            showToast("两次密码输入不一致")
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
        // Both endpoints receive the same phone/pwd map, and the mode flag alone decides which one
        // is called.
        if (this.pwd) {
            d = RetrofitUtil.getInstance().Api().findPwd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ s ->
                    hideLoading()
                    // Success requires an exact match with the server's reply text, and any other
                    // reply is shown as the message. A successful reset saves no login state.
                    // Closing the screen returns to whatever started it, which is the still-open
                    // LoginActivity when the forgot-password link was used.
                    if (s == "修改密码成功") {
                        showToast("找回密码成功")
                        finish()
                    } else {
                        showToast(s)
                    }
                }, {
                    hideLoading()
                    showToast(it.message ?: it.toString())
                })
        } else {
            d = RetrofitUtil.getInstance().Api().register(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ s ->
                    hideLoading()
                    // A successful registration logs the user in at once. The phone-only User JSON
                    // and the logged-in flag are saved before MainActivity opens and this screen
                    // closes.
                    if (s == "注册成功") {
                        val user =
                            User(phone)
                        SpUtils.saveUser(this, Gson().toJson(user))
                        showToast("注册成功")
                        SpUtils.saveIsLogin(this, true)
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                    } else {
                        showToast(s)
                    }
                }, {
                    // Network or parsing failures hide the loading indicator and show the error
                    // message, or the error's toString if there is no message.
                    hideLoading()
                    showToast(it.message ?: it.toString())
                })
        }
    }
}
