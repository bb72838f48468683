/*
 * Shows the tools from WallpaperData as a three-column grid, in reverse order. initData fills the
 * toolsAdapter that initView creates, so the lateinit field must already be set when initData
 * runs. Both methods need the fragment attached to an activity, because activity!! throws
 * otherwise.
 */
package com.tortatix.sport.view

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.tortatix.sport.R
import com.tortatix.sport.adapter.ToolsAdapter
import com.tortatix.sport.base.BaseViewFragment
import com.tortatix.sport.utlis.WallpaperData
import kotlinx.android.synthetic.main.fragment_tools.*

class ToolsFragment: BaseViewFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_tools
    }


    override fun initView() {
        super.initView()
        rl_back.visibility = View.GONE
        title_s.text="工具"
        toolsAdapter= ToolsAdapter()
        recycler.layoutManager=GridLayoutManager(activity!!,3)
        recycler.adapter=toolsAdapter
    }

    lateinit var  toolsAdapter:ToolsAdapter

    override fun initData() {
        super.initData()
        val data = ArrayList<Any>()
        val tools = WallpaperData.getToolsData(activity!!)
        // Add the tools in reverse order
        tools.let {
            for (i in 0..tools.size - 1) {
                // The index counts down from the last item: with three tools, i = 0, 1, 2 gives
                // index 2, 1, 0.
                val index = tools.size - 1 - i
                data.add(tools[index])
            }

        }
        toolsAdapter.setData(data)
    }


}
