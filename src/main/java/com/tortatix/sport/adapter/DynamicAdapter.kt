/*
 * Binds Article rows for the dynamic list: thumbnail, author category, title and formatted show
 * time. Tapping a row opens DynaminicInfoActivity with the whole Article as the "data" extra when
 * isLogin() is true. Otherwise it shows the login dialog.
 */
package com.tortatix.sport.adapter

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.tortatix.sport.R
import com.tortatix.sport.adapter.base.BaseAdapter
import com.tortatix.sport.adapter.base.Holder
import com.tortatix.sport.bean.Article
import com.tortatix.sport.utlis.DateFormatUtils
import com.tortatix.sport.utlis.GlideUtils
import com.tortatix.sport.utlis.isLogin
import com.tortatix.sport.utlis.showLoginDialog
import com.tortatix.sport.view.dynamic.DynaminicInfoActivity

class DynamicAdapter:BaseAdapter<Article>(R.layout.item_dynamic) {
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = dataList[position]
        val context = holder.itemView.context
         GlideUtils.setImg(context,holder.itemView.findViewById(R.id.thumb),item.thumb)
        // When author_classify is null, the author view is cleared.
        if (item.author_classify!=null){
            holder.itemView.findViewById<TextView>(R.id.tv_author).text = item.author_classify
        }else{
            // Holders are reused, so setting the text to empty stops a recycled row from keeping
            // the previous article's author.
            holder.itemView.findViewById<TextView>(R.id.tv_author).text = ""
        }
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.title
        // show_time is turned into display text by DateFormatUtils.getFormatTime.
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = DateFormatUtils.getFormatTime(item.show_time)
        holder.itemView.setOnClickListener {
            // The login check runs on each tap, not at bind time. A login made after the list was
            // shown therefore counts without a rebind.
            if (isLogin()){
                val intent = Intent(holder.itemView.context, DynaminicInfoActivity::class.java)
                intent.putExtra("data",item)
                holder.itemView.context.startActivity(intent)
            }else{
                showLoginDialog(holder.itemView.context as Activity)
            }
        }
    }
}
