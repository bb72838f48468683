/*
 * Lists yoga videos in a vertical list. Each entry of the yoga title array is paired with the
 * video array entry at the same position. The activity also ties the GSYVideoManager player to its
 * lifecycle, pausing and resuming it and releasing all videos on destroy.
 */
package com.tortatix.sport.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.tortatix.sport.R
import com.tortatix.sport.adapter.VideoAdapter
import com.tortatix.sport.base.BaseViewActivity
import com.tortatix.sport.bean.Video
import kotlinx.android.synthetic.main.activity_video_list.*

class VideoListActivity: BaseViewActivity() {
    lateinit var videoAdapter:VideoAdapter

    override fun initView() {
        super.initView()
        videoAdapter= VideoAdapter()
        recycler_video.layoutManager=LinearLayoutManager(this)
        recycler_video.adapter=videoAdapter
        title_s.text="瑜伽"
    }

    override fun getLayoutId(): Int {
       return R.layout.activity_video_list
    }

    override fun initData() {
        super.initData()
        val titles = resources.getStringArray(R.array.yoga)
        val videos =resources.getStringArray(R.array.video)
        val data = ArrayList<Video>()
        titles.let {
            // The loop runs over the titles only, so the video array needs at least as many
            // entries as the titles, or videos[i] throws. Each Video gets false as its third
            // argument.
            for (i in 0..titles.size-1){
                data.add(Video(titles[i],videos[i],false))
            }
        }
        videoAdapter.addData(data)


    }

    override fun initListener() {
        super.initListener()
        rl_back.setOnClickListener { finish() }
    }
    public override fun onBackPressed() {
        // When backFromWindowFull returns true, the back press counts as handled and the activity
        // is not finished.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed();
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause();
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume();
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos();
    }
}
