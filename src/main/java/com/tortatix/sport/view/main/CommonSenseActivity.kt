/*
 * Shows a fixed list in a vertical RecyclerView, filled at once from WallpaperData.getZxData with
 * no network or background work. initData relies on initView having created the adapter first, or
 * the lateinit field throws. The back control finishes the activity.
 */
package com.tortatix.sport.view.main

import androidx.recyclerview.widget.LinearLayoutManager
import com.tortatix.sport.R
import com.tortatix.sport.adapter.CommonSenseAdapter
import com.tortatix.sport.base.BaseViewActivity
import com.tortatix.sport.utlis.WallpaperData
import kotlinx.android.synthetic.main.activity_common_sense.*

class CommonSenseActivity : BaseViewActivity() {
    lateinit var commonSenseAdapter: CommonSenseAdapter
    override fun initView() {
        super.initView()
        commonSenseAdapter = CommonSenseAdapter()
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = commonSenseAdapter

    }

    override fun initData() {
        super.initData()
        // The data is built on the calling thread.
        commonSenseAdapter.setData(WallpaperData.getZxData(this))
    }

    override fun initListener() {
        super.initListener()
        rl_back.setOnClickListener {
            finish()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_sense
    }
}
