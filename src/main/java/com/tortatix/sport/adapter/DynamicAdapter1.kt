/*
 * Uses the same Article binding and login-gated tap as the dynamic list, but with the news layout.
 * The thumbnail goes to iv_right and the author category to tv_user_name. The title fills both
 * tv_title and tv_msg.
 */
package com.tortatix.sport.adapter

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.tortatix.sport.R
import com.tortatix.sport.adapter.base.BaseAdapter
import com.tortatix.sport.adapter.base.Holder
import com.tortatix.sport.bean.Article
import com.tortatix.sport.utlis.GlideUtils
import com.tortatix.sport.utlis.isLogin
import com.tortatix.sport.utlis.showLoginDialog
import com.tortatix.sport.view.dynamic.DynaminicInfoActivity

class DynamicAdapter1:BaseAdapter<Article>(R.layout.item_news) {
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = dataList[position]
        val context = holder.itemView.context
         GlideUtils.setImg(context,holder.itemView.findViewById(R.id.iv_right),item.thumb)
        // When author_classify is null, the user-name view is cleared.
        if (item.author_classify!=null){
            holder.itemView.findViewById<TextView>(R.id.tv_user_name).text = item.author_classify
        }else{
            // Holders are recycled, so clearing here stops a reused row from showing the previous
            // article's user name.
            holder.itemView.findViewById<TextView>(R.id.tv_user_name).text = ""
        }
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.title
        holder.itemView.findViewById<TextView>(R.id.tv_msg).text = item.title
        holder.itemView.setOnClickListener {
            if (isLogin()){
                val intent = Intent(holder.itemView.context, DynaminicInfoActivity::class.java)
                intent.putExtra("data",item)
                holder.itemView.context.startActivity(intent)
            }else{
                // Without a login, the tap opens the login dialog, which takes the row's context
                // cast to an Activity.
                showLoginDialog(holder.itemView.context as Activity)
            }
        }
    }
}
