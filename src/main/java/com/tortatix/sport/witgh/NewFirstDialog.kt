/*
 * Builds the consent text with two ClickableSpans and routes every choice to FirstDialog's
 * listener. Agree and disagree also dismiss the dialog, while the links leave it open.
 */
package com.tortatix.sport.witgh

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.tortatix.sport.R

/**
 * The first-run consent dialog for appName, with links to 《用户协议》 and 《隐私政策》.
 */
class NewFirstDialog(context: Context, private val appName: String) : FirstDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_new_first)
        // Back and outside taps cannot close it, so only the two buttons do.
        setCancelable(false)
        findViewById<TextView>(R.id.tv_dialog_title).text = "欢迎使用$appName"
        val text = "请您阅读并同意《用户协议》与《隐私政策》后开始使用${appName}。"
        val content = SpannableString(text)
        link(content, text, "《用户协议》") { listener?.onUserAgreement() }
        link(content, text, "《隐私政策》") { listener?.onPrivacy() }
        findViewById<TextView>(R.id.tv_dialog_content).apply {
            this.text = content
            // LinkMovementMethod is what passes taps in the TextView on to the ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
        }
        findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            dismiss()
            listener?.onAgree()
        }
        findViewById<TextView>(R.id.tv_not_agree).setOnClickListener {
            dismiss()
            listener?.onNotAgree()
        }
    }

    private fun link(content: SpannableString, text: String, word: String, onClick: () -> Unit) {
        // indexOf gives the first occurrence. 请您阅读并同意 is seven characters, so 《用户协议》 spans 7 to
        // 13, and after 与, 《隐私政策》 spans 14 to 20.
        val start = text.indexOf(word)
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
