/*
 * Binds each ToolsBean to a row with its icon and name. Tapping the row opens WebViewActivity with
 * the item's url and name as the "url" and "title" extras.
 */
package com.tortatix.sport.adapter

import android.content.Intent
import android.widget.TextView

import com.tortatix.sport.R
import com.tortatix.sport.adapter.base.BaseAdapter
import com.tortatix.sport.adapter.base.Holder
import com.tortatix.sport.bean.ToolsBean
import com.tortatix.sport.utlis.GlideUtils
import com.tortatix.sport.view.WebViewActivity

class ToolsAdapter : BaseAdapter<ToolsBean>(R.layout.item_tools){

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = dataList[position]
        GlideUtils.setImg(holder.itemView.context,holder.itemView.findViewById(R.id.iv_tools),bean.icon)
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = bean.name
        // The listener captures this bind's bean and is replaced on each bind, so recycled rows
        // open the right page.
        holder.itemView.setOnClickListener {
            val intent = Intent(holder.itemView.context, WebViewActivity::class.java)
            intent.putExtra("url",bean.url)
            intent.putExtra("title",bean.name)
            holder.itemView.context.startActivity(intent)
        }
    }

}
