/*
 * Binds each ClassData item to a row that shows its picture, name and message. Tapping the row
 * opens WebViewActivity, passing the item's url and name as the "url" and "title" extras.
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

class MainClassDataAdapter : BaseAdapter<ClassData>(R.layout.item_main_class_data){

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = dataList[position]
        GlideUtils.setImg(holder.itemView.context,holder.itemView.findViewById(R.id.iv_heard),data.pic)
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = data.name
        holder.itemView.findViewById<TextView>(R.id.tv_msg).text = data.msg

        // The listener is set again on every bind, so a recycled row opens the item that is bound
        // to it now, not an earlier one.
        holder.itemView.setOnClickListener {
            val intent = Intent(holder.itemView.context, WebViewActivity::class.java)
            intent.putExtra("url",data.url)
            intent.putExtra("title",data.name)
            holder.itemView.context.startActivity(intent)
        }
    }

}
