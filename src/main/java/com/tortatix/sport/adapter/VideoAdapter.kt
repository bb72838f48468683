/*
 * Binds each Video to a row that holds a StandardGSYVideoPlayer, a title, a start button
 * (iv_start) and a cover image (fm). Each item's isStart flag, stored in dataList, decides whether
 * the start button and cover are shown. Tapping start plays that row and sets the flag on that
 * item alone, then rebinds every row so the others show their start button again.
 */
package com.tortatix.sport.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.tortatix.sport.R
import com.tortatix.sport.adapter.base.BaseAdapter
import com.tortatix.sport.adapter.base.Holder
import com.tortatix.sport.bean.Video

class VideoAdapter : BaseAdapter<Video>(R.layout.item_video){

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The title text passed here never appears, because the next line hides the player's title
        // view; tv_title shows the item's title instead.
        holder.itemView.findViewById<StandardGSYVideoPlayer>(R.id.gsyVideoPlayer).setUpLazy(dataList[position].url,true,null,null,"这是title")
        holder.itemView.findViewById<StandardGSYVideoPlayer>(R.id.gsyVideoPlayer).titleTextView.visibility = View.GONE
        holder.itemView.findViewById<StandardGSYVideoPlayer>(R.id.gsyVideoPlayer).backButton.visibility = View.GONE
        // Replaces the player's fullscreen button handler with a call that opens this row's player
        // in a fullscreen window.
        holder.itemView.findViewById<StandardGSYVideoPlayer>(R.id.gsyVideoPlayer).fullscreenButton.setOnClickListener {
            holder.itemView.findViewById<StandardGSYVideoPlayer>(R.id.gsyVideoPlayer).startWindowFullscreen(holder.itemView.context,false,true)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = dataList[position].title
        holder.itemView.findViewById<ImageView>(R.id.iv_start).setOnClickListener {
            holder.itemView.findViewById<StandardGSYVideoPlayer>(R.id.gsyVideoPlayer).startPlayLogic()
            // Mark only the tapped item as started
            for (i in 0 until dataList.size) {
                dataList[i].isStart = false
                if(i==position){
                    dataList[i].isStart = true
                }
            }
            // Rebinds every row so each one redraws its start button and cover from the updated
            // flags.
            notifyDataSetChanged()
        }
        // Visibility is set in both branches because a recycled row may carry the other state.
        if(dataList[position].isStart){
            holder.itemView.findViewById<ImageView>(R.id.iv_start).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.fm).visibility = View.GONE
        }else{
            holder.itemView.findViewById<ImageView>(R.id.iv_start).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.fm).visibility = View.VISIBLE
        }
        // These player settings are applied again on every bind. setPlayPosition records this
        // row's index with the player.
        holder.itemView.findViewById<StandardGSYVideoPlayer>(R.id.gsyVideoPlayer).setPlayPosition(position)
        holder.itemView.findViewById<StandardGSYVideoPlayer>(R.id.gsyVideoPlayer).setAutoFullWithSize(true)
        holder.itemView.findViewById<StandardGSYVideoPlayer>(R.id.gsyVideoPlayer).setReleaseWhenLossAudio(false)
        holder.itemView.findViewById<StandardGSYVideoPlayer>(R.id.gsyVideoPlayer).setShowFullAnimation(true)
        holder.itemView.findViewById<StandardGSYVideoPlayer>(R.id.gsyVideoPlayer).setIsTouchWiget(false)
        holder.itemView.findViewById<StandardGSYVideoPlayer>(R.id.gsyVideoPlayer).setLooping(true)

    }

}
