/*
 * Shows a static about screen with a title, a back row that closes the activity, and an update row
 * that only pops a toast saying no update is available.
 */
package com.tortatix.sport.view.mine

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tortatix.sport.R
import com.tortatix.sport.base.BaseViewActivity

class AboutActivity : BaseViewActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initView() {
        super.initView()
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_s).text = "关于我们"
        findViewById<LinearLayout>(R.id.ll_gx).setOnClickListener { showToast("暂无更新") }
    }
}
