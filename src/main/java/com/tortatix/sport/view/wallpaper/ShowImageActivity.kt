/*
 * Image viewer that loads the URL from the img extra into ivInfo through GlideUtils and closes
 * when the back icon is tapped.
 */
package com.tortatix.sport.view.wallpaper

import android.widget.ImageView

import com.tortatix.sport.R
import com.tortatix.sport.base.BaseViewActivity
import com.tortatix.sport.utlis.GlideUtils

class ShowImageActivity : BaseViewActivity() {

    override fun initView() {
        super.initView()
        var ivInfo=findViewById<ImageView>(R.id.ivInfo)
        var url=intent.getStringExtra("img")
        // The img extra must be present, or the !! throws during initView.
        GlideUtils.setImg(this,ivInfo,url!!)
    }


    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_show_image
    }
}
