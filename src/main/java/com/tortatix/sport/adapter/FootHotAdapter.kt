/*
 * Binds each FootHot row to an image, its name as the title and its hot value in tv_rl. Rows have
 * no click handling.
 */
package com.tortatix.sport.adapter

import android.widget.TextView
import com.tortatix.sport.R
import com.tortatix.sport.adapter.base.BaseAdapter
import com.tortatix.sport.adapter.base.Holder
import com.tortatix.sport.base.FootHot
import com.tortatix.sport.utlis.GlideUtils

class FootHotAdapter : BaseAdapter<FootHot>(R.layout.item_foot_hot) {
    override fun onBindViewHolder(holder: Holder, position: Int) {
        var item = dataList[position]
        GlideUtils.setImg(holder.itemView.context,holder.itemView.findViewById(R.id.iv_header),item.pic)
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.name
        // item.hot is shown exactly as given, with no formatting.
        holder.itemView.findViewById<TextView>(R.id.tv_rl).text = item.hot
    }

}
