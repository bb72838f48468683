package com.tortatix.sport.view.main

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.tortatix.sport.R
import com.tortatix.sport.adapter.FitnessAdapter
import com.tortatix.sport.adapter.MainClassDataAdapter
import com.tortatix.sport.base.BaseViewFragment
import com.tortatix.sport.utlis.JsoupUtil
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

/**
 * Home tab: a grid of course items and a staggered list of articles, both filled from two pages
 * fetched off the main thread.
 */
class MainFragment : BaseViewFragment() {
    lateinit var mainClassDataAdapter: MainClassDataAdapter
    lateinit var fitnessAdapter: FitnessAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    override fun initView() {
        super.initView()
        view!!.findViewById<RelativeLayout>(R.id.rl_back).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.title_s).text = "首页"
        mainClassDataAdapter = MainClassDataAdapter()
        view!!.findViewById<RecyclerView>(R.id.recycler_news).layoutManager =
            GridLayoutManager(activity!!, 2)
        // The same RecyclerView is looked up twice; layout manager must be set before items arrive
        // for the two-column grid to apply.
        view!!.findViewById<RecyclerView>(R.id.recycler_news).adapter = mainClassDataAdapter
        fitnessAdapter = FitnessAdapter()
        view!!.findViewById<RecyclerView>(R.id.recycler_news1).layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        view!!.findViewById<RecyclerView>(R.id.recycler_news1).adapter = fitnessAdapter
    }

    override fun initData() {
        super.initData()
        val listAll = ArrayList<Any>()
        // Network access must stay off the main thread; any exception here is caught and ends the
        // thread without the UI being updated.
        Thread {
            try {
                val classDoc: Document = Jsoup.connect("http://m.hiyd.com/course/index/").get()
                val classItemBeans = JsoupUtil.getClassData(classDoc)
                // Takes exactly the first five parsed courses; a page yielding fewer than five throws
                // IndexOutOfBounds, caught below.
                for (i in 0 until 5) listAll.add(classItemBeans[i])
                val zxDoc: Document =
                    Jsoup.connect("http://m.hiyd.com/jianshenzhishi/jichuzhishi/").get()
                val zxItemBeans = JsoupUtil.getZxData(zxDoc)
                // Adapters may only be touched on the UI thread; skipped if the fragment was detached
                // while loading.
                activity?.runOnUiThread {
                    // both lists are shown in reverse order
                    val datas1 = ArrayList<Any>()
                    // Index size - i - 1 walks backwards, so with five items datas1 is [4, 3, 2, 1,
                    // 0].
                    for (i in listAll.indices) {
                        datas1.add(listAll[listAll.size - i - 1])
                    }
                    val datas2 = ArrayList<Any>()
                    for (i in zxItemBeans.indices) {
                        datas2.add(zxItemBeans[zxItemBeans.size - i - 1])
                    }
                    mainClassDataAdapter.setData(datas1)
                    fitnessAdapter.setData(datas2)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.start()
    }

    override fun initListener() {
        super.initListener()
    }
}
