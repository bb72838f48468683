/*
 * Shows one menu tab's article list with pull-to-refresh and load-more paging. initView reads the
 * menu item passed in its arguments and sets up the list, initData requests page 1, and the
 * refresh listeners change page before each new request. Results arrive on
 * dynamicViewMode.dynamicLiveData: one observer fills the list, a second handles failures, and
 * both stop the refresh layout's spinners.
 */
package com.tortatix.sport.view.dynamic

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensanor.basemodule.annotation.BindViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tortatix.sport.R
import com.tortatix.sport.adapter.DynamicAdapter
import com.tortatix.sport.base.BaseViewFragment
import com.tortatix.sport.bean.MenuItem
import com.tortatix.sport.viewmode.DynamicViewMode

class DynamicItemFragment : BaseViewFragment() {
    @BindViewModel
    lateinit var dynamicViewMode: DynamicViewMode
    private var adapter: DynamicAdapter? = null
    /**
     * Cursor sent with every request; it is replaced by the min value of each successful response.
     */
    private var after = 0L
    private var page = 1

    private var url = ""
    private var from = ""

    override fun initView() {
        super.initView()
        // url and from are set here from the arguments. initData and both listeners send them, so
        // they stay empty until this runs.
        val data = requireArguments().getSerializable("data") as MenuItem
        from = "tab_" + data.id
        url = data.api
        adapter = DynamicAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager =
            LinearLayoutManager(
                requireActivity()
            )
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    override fun initData() {
        super.initData()
        dynamicViewMode.getDynamic(url, after, page, from)
    }

    override fun initListener() {
        super.initListener()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            page = 1
            dynamicViewMode.getDynamic(url, after, page, from)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            .setOnLoadMoreListener {
                // page is raised before the request, so the observer sees a page above 1 and
                // appends the results instead of replacing the list.
                page++
                dynamicViewMode.getDynamic(url, after, page, from)
            }
    }

    override fun dataObserver() {
        super.dataObserver()
        quickObserveSuccessF(dynamicViewMode.dynamicLiveData) {
            hideLoading()
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
            after = it.min.toLong()
            // Example: after a refresh page is 1 and setData replaces the list; one load-more
            // later page is 2 and addData appends the new articles.
            if (page == 1) {
                adapter!!.setData(it.articles)
            } else {
                adapter!!.addData(it.articles)
            }
        }
        // A failed refresh or load-more stops both the same way and says why.
        fun failed(why: String) {
            hideLoading()
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
            showToast(why)
        }
        // Success is handled by the observer above; this one only reacts to failure and exception
        // results.
        quickObserveF(dynamicViewMode.dynamicLiveData) {
            it.onFailure { failed(it.toString()) }
            it.onException { failed(it?.message ?: it.toString()) }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dynamic_item
    }
}
