/*
 * Shows each Wallpaper's Image in a cell. Tapping the cell opens ShowImageActivity with the image
 * under the "img" extra. Tapping the tv_xz button forwards the view and position to a listener
 * registered through setOnClick.
 */
package com.tortatix.sport.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView

import com.tortatix.sport.R
import com.tortatix.sport.adapter.base.BaseAdapter
import com.tortatix.sport.adapter.base.Holder
import com.tortatix.sport.bean.Wallpaper
import com.tortatix.sport.utlis.GlideUtils
import com.tortatix.sport.view.wallpaper.ShowImageActivity

class WallpaperAdapter : BaseAdapter<Wallpaper>(R.layout.item_wallpaper) {

    /**
     * Stays null until setOnClick is called; until then, taps on tv_xz do nothing.
     */
    private var onClick: OnClick? = null

    override fun onBindViewHolder(holder: Holder, position: Int) {
        GlideUtils.setImg(holder.itemView.context, holder.itemView.findViewById(R.id.iv), dataList[position].Image)

        holder.itemView.findViewById<ImageView>(R.id.tv_xz).setOnClickListener {
            // The position is captured when the row is bound and is passed to the callback
            // unchanged.
            onClick?.onD(it,position)
        }

        holder.itemView.setOnClickListener {
            val intent = Intent(holder.itemView.context, ShowImageActivity::class.java)
            intent.putExtra("img", dataList[position].Image)
            holder.itemView.context.startActivity(intent)
        }
    }

    fun setOnClick(onClicks: OnClick){
        this.onClick = onClicks
    }

    /**
     * Callback for tv_xz taps; it receives the tapped view and the item's index in dataList.
     */
    interface OnClick {
        fun onD(view: View,position: Int)
    }

}
