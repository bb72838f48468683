/*
 * Binds each FootHotType entry to an image and a name. Tapping an entry opens FootHotActivity with
 * that entry's url.
 */
package com.tortatix.sport.adapter

import android.content.Intent
import android.widget.TextView
import com.tortatix.sport.R
import com.tortatix.sport.adapter.base.BaseAdapter
import com.tortatix.sport.adapter.base.Holder
import com.tortatix.sport.bean.FootHotType
import com.tortatix.sport.utlis.GlideUtils
import com.tortatix.sport.view.main.FootHotActivity

class FootHotTypeAdapter : BaseAdapter<FootHotType>(R.layout.item_foot_hot_type) {
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val foot = dataList[position]
        GlideUtils.setImg(
            holder.itemView.context,
            holder.itemView.findViewById(R.id.iv_head),
            foot.img
        )
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = foot.name
        holder.itemView.setOnClickListener {
            val intent = Intent(holder.itemView.context, FootHotActivity::class.java)
            // Only the url is passed, under the "url" key. Unlike the web-view rows, no title
            // extra is sent.
            intent.putExtra("url", foot.url)
            holder.itemView.context.startActivity(intent)
        }
    }
}
