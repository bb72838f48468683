package com.tortatix.sport.view.main

import androidx.recyclerview.widget.GridLayoutManager
import com.tortatix.sport.R
import com.tortatix.sport.adapter.FootHotTypeAdapter
import com.tortatix.sport.base.BaseViewActivity
import com.tortatix.sport.utlis.JsoupUtil
import kotlinx.android.synthetic.main.activity_foot_hot_type.*
import org.jsoup.Jsoup

/**
 * Fetches a fixed web page on a worker thread, parses it with JsoupUtil.getFootHotTypeData and
 * shows the result in a three-column grid. initView sets the title and attaches the adapter.
 * initData then calls getData, which must come after initView because the thread's UI callback
 * writes to the lateinit adapter. The back control finishes the activity.
 */
class FootHotTypeActivity : BaseViewActivity() {
    lateinit var footHotTypeAdapter: FootHotTypeAdapter
    override fun initView() {
        super.initView()
        title_s.text = "热量查询"
        footHotTypeAdapter = FootHotTypeAdapter()
        // Three cells per row; with no span size lookup set, each item takes one cell.
        recycler.layoutManager = GridLayoutManager(this, 3)
        recycler.adapter = footHotTypeAdapter
    }

    override fun initListener() {
        super.initListener()
        rl_back.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        super.initData()
        getData()
    }

    private fun getData() {
        // The blocking Jsoup fetch runs on a plain thread; nothing cancels it if the activity
        // finishes first, and a failed fetch leaves the grid as it is.
        Thread {
            try {
                val doc = Jsoup.connect("https://food.hiyd.com/").get()
                val data = JsoupUtil.getFootHotTypeData(doc)
                runOnUiThread {
                    footHotTypeAdapter.setData(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_foot_hot_type
    }
}
