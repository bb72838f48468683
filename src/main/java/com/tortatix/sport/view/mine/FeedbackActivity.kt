/*
 * Collects a phone number and a feedback message and checks them when the title bar's right-hand
 * "提交" text is tapped. The first failing check shows its own toast and stops there. When all
 * checks pass, a loading indicator shows for one second, then a success toast appears and the
 * activity finishes.
 */
package com.tortatix.sport.view.mine

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.tortatix.sport.R
import com.tortatix.sport.base.BaseViewActivity

class FeedbackActivity : BaseViewActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_right).text = "提交"
        findViewById<TextView>(R.id.title_s).text = "反馈"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_right).setOnClickListener { check() }
    }

    fun check() {
        val iphone = findViewById<EditText>(R.id.ed_iphone).text.toString()
        val msg = findViewById<EditText>(R.id.ed_msg).text.toString()
        when {
            iphone.isEmpty() -> showToast("请输入手机号")
            // Only the length is checked, so any 11-character text passes, including non-digits,
            // while 10 or 12 characters are rejected.
            iphone.length != 11 -> showToast("请输入正确的手机号")
            msg.isEmpty() -> showToast("请输入反馈内容")
            else -> {
                showLoading()
                // Posting to the main looper keeps the toast and finish() on the UI thread.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    hideLoading()
                    showToast("反馈成功")
                    finish()
                }, 1000)
            }
        }
    }
}
