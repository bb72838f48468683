/*
 * Fetches the web page named by the "url" intent extra, parses it with JsoupUtil.getFootHotData
 * and shows the result in a vertical list. initView creates the adapter before initData starts a
 * worker thread. That thread posts the parsed data back to the UI thread. The back control
 * finishes the activity.
 */
package com.tortatix.sport.view.main

import androidx.recyclerview.widget.LinearLayoutManager
import com.tortatix.sport.R
import com.tortatix.sport.adapter.FootHotAdapter
import com.tortatix.sport.base.BaseViewActivity
import com.tortatix.sport.utlis.JsoupUtil
import kotlinx.android.synthetic.main.activity_foot_hot.*
import org.jsoup.Jsoup

class FootHotActivity : BaseViewActivity() {
    lateinit var footHotAdapter: FootHotAdapter
    override fun initView() {
        super.initView()
        footHotAdapter = FootHotAdapter()
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = footHotAdapter
    }

    override fun initListener() {
        super.initListener()
        rl_back.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        super.initData()
        // The passed url is protocol-relative, so the scheme is prepended
        Thread {
            try {
                // A missing extra yields "https:null", which fails the request; a failure leaves the
                // list as it is.
                var doc =
                    Jsoup.connect("https:" + intent.getStringExtra("url"))
                        .get()
                // Parsing stays on the worker thread, so only the adapter update touches the main
                // thread.
                var data = JsoupUtil.getFootHotData(doc)
                runOnUiThread {
                    footHotAdapter.setData(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_foot_hot
    }
}
