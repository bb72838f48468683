/*
 * Binds each CommonSense row to a title and an image. Tapping the row opens a page from the app's
 * assets in WebViewActivity.
 */
package com.tortatix.sport.adapter

import android.content.Intent
import android.widget.TextView
import com.tortatix.sport.R
import com.tortatix.sport.adapter.base.BaseAdapter
import com.tortatix.sport.adapter.base.Holder
import com.tortatix.sport.base.CommonSense
import com.tortatix.sport.utlis.GlideUtils
import com.tortatix.sport.view.WebViewActivity

class CommonSenseAdapter : BaseAdapter<CommonSense>(R.layout.item_common_sense) {
    override fun onBindViewHolder(holder: Holder, position: Int) {
        var item = dataList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.title
        GlideUtils.setImg(
            holder.itemView.context,
            holder.itemView.findViewById(R.id.iv_common_sense),
            item.pic
        )
        holder.itemView.setOnClickListener {
            // Opens WebViewActivity, the web screen the class rows use too.
            val intent = Intent(holder.itemView.context, WebViewActivity::class.java)
            intent.putExtra("title", item.title)
            // item.url is read as a path inside the app's assets, so it is appended to the
            // android_asset file location instead of being passed as is.
            intent.putExtra("url", " file:///android_asset/${item.url}")
            holder.itemView.context.startActivity(intent)
        }
    }
}
