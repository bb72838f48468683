/*
 * Shows either the privacy policy or the user agreement text, chosen by a type string passed in
 * through the companion's startActivity helper. The same string also becomes the screen title. Any
 * value other than TYPE_PRIVACY, including TYPE_AGREEMENT, falls back to the agreement text.
 */
package com.tortatix.sport.view.mine

import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView
import com.tortatix.sport.R
import com.tortatix.sport.base.BaseViewActivity

class PrivacyActivity : BaseViewActivity() {
    companion object {
        private const val KEY_TYPE = "type"
        const val TYPE_AGREEMENT = "用户协议"
        const val TYPE_PRIVACY = "隐私政策"
        /**
         * Callers should pass one of the TYPE_ constants, since the value is both displayed as the
         * title and compared against TYPE_PRIVACY.
         */
        fun startActivity(context: Context, type: String) {
            val intent = Intent(context, PrivacyActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            context.startActivity(intent)
        }
    }

    private lateinit var type: String

    override fun getLayoutId(): Int {
        return R.layout.activity_privacy
    }

    override fun initView() {
        val bundle = intent.extras
        if (bundle != null) {
            // When the key is missing, getString returns null and toString makes it the text
            // "null". That text then shows as the title and selects the agreement content.
            type = bundle.getString(KEY_TYPE).toString()
            findViewById<TextView>(R.id.title_s).text = type
        }
        if (type == TYPE_PRIVACY) {
            findViewById<TextView>(R.id.tv_content).text = resources.getString(R.string.privacy_policy_txt)
        } else {
            findViewById<TextView>(R.id.tv_content).text = resources.getString(R.string.user_agreement_txt)
        }
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener { finish() }
    }

}
