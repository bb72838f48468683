package com.tortatix.sport.view.game

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortatix.sport.R
import com.tortatix.sport.adapter.ClassDataAdapter
import com.tortatix.sport.base.BaseViewFragment
import com.tortatix.sport.utlis.JsoupUtil
import kotlinx.android.synthetic.main.fragment_game.*
import org.jsoup.Jsoup

/**
 * Shows the course list scraped from a web page; the list is fetched on every initData call and
 * replaces the adapter contents.
 */
class GameFragment : BaseViewFragment() {
    lateinit var classDataAdapter: ClassDataAdapter
    override fun initView() {
        super.initView()
        classDataAdapter = ClassDataAdapter()
        recycler.layoutManager = LinearLayoutManager(activity!!)
        recycler.adapter = classDataAdapter
        title_s.text = "课程"
        rl_back.visibility = View.GONE
    }

    override fun initData() {
        super.initData()
        // Fetch and parse the course page off the UI thread
        Thread {
            try {
                // Jsoup's blocking get() must run off the main thread; a network or parse failure
                // is caught here and leaves the list as it is.
                var doc = Jsoup.connect("http://m.hiyd.com/course/index/").get()
                var tempList = JsoupUtil.getClassData(doc)
                // Adapter updates must happen on the UI thread; skipped if the fragment was detached
                // before the fetch finished.
                activity?.runOnUiThread {
                    classDataAdapter.setData(tempList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_game
    }
}
