/*
 * Builds the profile tab. A header shows either a masked phone number or a login prompt, and rows
 * open the feedback, agreement, privacy, about and settings screens. The header is rebuilt in
 * every onResume, so coming back from another screen after logging in or out refreshes it. The
 * settings row and the user header both check isLogin() first and open the login dialog when
 * logged out. When logged in, the user header does nothing further.
 */
package com.tortatix.sport.view.mine

import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView
import com.tortatix.sport.R
import com.tortatix.sport.base.BaseViewFragment
import com.tortatix.sport.utlis.SpUtils
import com.tortatix.sport.utlis.isLogin
import com.tortatix.sport.utlis.showLoginDialog
import com.tortatix.sport.view.WebViewActivity

class MineFragment : BaseViewFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun initListener() {
        super.initListener()
        view!!.findViewById<RelativeLayout>(R.id.rl_feedback).setOnClickListener {
            startActivity(
                Intent(
                    activity!!,
                    FeedbackActivity::class.java
                )
            )
        }
        view!!.findViewById<RelativeLayout>(R.id.rl_agreement).setOnClickListener {
            PrivacyActivity.startActivity(
                activity!!,
                PrivacyActivity.TYPE_AGREEMENT
            )
        }
        // Privacy opens WebViewActivity on a bundled asset page rather than going through
        // PrivacyActivity with TYPE_PRIVACY, which the agreement row uses.
        view!!.findViewById<RelativeLayout>(R.id.rl_privacy).setOnClickListener {
            startActivity(
                Intent(
                    activity!!,
                    WebViewActivity::class.java
                ).apply {
                    putExtra("url", "file:///android_asset/隐私政策.html")
                    putExtra("type", "0")
                }
            )
        }
        view!!.findViewById<RelativeLayout>(R.id.rl_about).setOnClickListener {
            startActivity(
                Intent(
                    activity!!,
                    AboutActivity::class.java
                )
            )
        }
        view!!.findViewById<RelativeLayout>(R.id.rl_setting).setOnClickListener {
            // A logged-out user gets the login dialog and the early return skips the settings
            // launch.
            if (!isLogin()) {
                showLoginDialog(activity!!)
                return@setOnClickListener
            }
            startActivity(
                Intent(
                    activity!!,
                    SettingActivity::class.java
                )
            )
        }
        view!!.findViewById<RelativeLayout>(R.id.rl_user).setOnClickListener {
            if (!isLogin()) {
                showLoginDialog(activity!!)
                return@setOnClickListener
            }
        }
    }

    /**
     * The header is refreshed here rather than in initView, so a login finished in another
     * activity shows on return.
     */
    override fun onResume() {
        super.onResume()
        showUserInfor()
    }

    private fun showUserInfor() {
        if (isLogin()) {
            val user = SpUtils.getUser(activity!!)
            // Keeps the first three and the last four of the eleven characters. For example,
            // 12345678901 becomes "123....8901". The substring calls need the stored phone to be
            // at least 11 characters long, or they throw StringIndexOutOfBoundsException.
            val user1 = user.phone.substring(0, 3)
            val user2 = user.phone.substring(7, 11)
            view!!.findViewById<TextView>(R.id.tv_nick_name).text = "$user1....$user2"
            view!!.findViewById<TextView>(R.id.tv_signature).text =
                getString(R.string.no_signature)
        } else {
            view!!.findViewById<TextView>(R.id.tv_nick_name).text = "登录/注册"
            view!!.findViewById<TextView>(R.id.tv_signature).text = "点击登录"
        }
    }
}
