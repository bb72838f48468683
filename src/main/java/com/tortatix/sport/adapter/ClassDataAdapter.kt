/*
 * Binds each ClassData row to the class-item layout, showing an image, name, message and
 * difficulty stars. Tapping the row opens its url in WebViewActivity.
 */
package com.tortatix.sport.adapter

import android.content.Intent
import android.widget.TextView
import com.tortatix.sport.R
import com.tortatix.sport.adapter.base.BaseAdapter
import com.tortatix.sport.adapter.base.Holder
import com.tortatix.sport.bean.ClassData
import com.tortatix.sport.utlis.GlideUtils
import com.tortatix.sport.view.WebViewActivity
import com.tortatix.sport.witgh.RatingBar

class ClassDataAdapter:BaseAdapter<ClassData>(R.layout.item_class_data) {
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = dataList[position]
        val context = holder.itemView.context
        GlideUtils.setImg(context,holder.itemView.findViewById(R.id.iv_head),item.pic)
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.name
        holder.itemView.findViewById<TextView>(R.id.tv_msg).text = item.msg
        // difficulty goes straight to the custom RatingBar's setStar, and its range is not checked
        // here.
        holder.itemView.findViewById<RatingBar>(R.id.ratingbar).setStar(item.difficulty)
        holder.itemView.setOnClickListener {
            val intent = Intent(holder.itemView.context, WebViewActivity::class.java)
            // WebViewActivity is started with the "url" and "title" extras. item.url is passed as
            // is.
            intent.putExtra("url",item.url)
            intent.putExtra("title",item.name)
            holder.itemView.context.startActivity(intent)
        }
    }
}
