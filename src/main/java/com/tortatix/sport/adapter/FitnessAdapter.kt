/*
 * Binds each FitnessBean row to an image and a name. Tapping the row opens its url in
 * WebViewActivity.
 */
package com.tortatix.sport.adapter

import android.content.Intent
import android.widget.TextView
import com.tortatix.sport.R
import com.tortatix.sport.adapter.base.BaseAdapter
import com.tortatix.sport.adapter.base.Holder
import com.tortatix.sport.bean.FitnessBean
import com.tortatix.sport.utlis.GlideUtils
import com.tortatix.sport.view.WebViewActivity

class FitnessAdapter:BaseAdapter<FitnessBean>(R.layout.item_fitness) {
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = dataList[position]
        // The holder is reused, so each bind loads item.pic into iv_head and sets the name again
        // for the current position.
        GlideUtils.setImg(holder.itemView.context,holder.itemView.findViewById(R.id.iv_head),item.pic)
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.name
        // item.url is passed unchanged to WebViewActivity, with no assets prefix, together with
        // the name as the title.
        holder.itemView.setOnClickListener {
            val intent = Intent(holder.itemView.context, WebViewActivity::class.java)
            intent.putExtra("url",item.url)
            // The name doubles as the screen title, under the same "title" key the other web-view
            // rows use.
            intent.putExtra("title",item.name)
            holder.itemView.context.startActivity(intent)
        }
    }
}
