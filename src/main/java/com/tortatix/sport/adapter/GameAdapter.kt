/*
 * Binds each Match in the list to a game row: two team logos loaded through GlideUtils, both team
 * names, and a line with the start time and competition name. A date header appears when an item's
 * date (the first 10 characters of start_play) differs from the previous item's date. The list
 * therefore has to be ordered by start_play to get one header per day.
 */
package com.tortatix.sport.adapter

import android.view.View
import android.widget.TextView

import com.tortatix.sport.R
import com.tortatix.sport.adapter.base.BaseAdapter
import com.tortatix.sport.adapter.base.Holder
import com.tortatix.sport.bean.Match
import com.tortatix.sport.utlis.GlideUtils

class GameAdapter : BaseAdapter<Match>(R.layout.item_game){

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val d = dataList[position]
        // Hide the header first, because a recycled row may still show a header from an earlier
        // binding.
        holder.itemView.findViewById<TextView>(R.id.tv_all_time).visibility = View.GONE
        // If start_play on this item or the previous one is shorter than 10 characters, substring
        // throws. The empty catch then leaves the header hidden.
        try {
            // Show the date header only on the first item of each day
            if(position==0){
                holder.itemView.findViewById<TextView>(R.id.tv_all_time).text = d.start_play.substring(0,10)
                holder.itemView.findViewById<TextView>(R.id.tv_all_time).visibility = View.VISIBLE
            }else{
                // Compares only the date part, so items on the same day share the header of the
                // first item of that day.
                if(d.start_play.substring(0,10)!=dataList[position-1].start_play.substring(0,10)){
                    holder.itemView.findViewById<TextView>(R.id.tv_all_time).text = d.start_play.substring(0,10)
                    holder.itemView.findViewById<TextView>(R.id.tv_all_time).visibility = View.VISIBLE
                }
            }
        }catch (e:Exception){
        }

        GlideUtils.setImg(holder.itemView.context,holder.itemView.findViewById(R.id.iv_logo1),d.team_A_logo)
        GlideUtils.setImg(holder.itemView.context,holder.itemView.findViewById(R.id.iv_logo2),d.team_B_logo)
        holder.itemView.findViewById<TextView>(R.id.tv_play_a).text = d.team_A_name
        holder.itemView.findViewById<TextView>(R.id.tv_play_b).text = d.team_B_name
        // Time of day (without seconds) followed by the competition name; a null or shorter
        // start_play shows the competition name alone.
        holder.itemView.findViewById<TextView>(R.id.tv_game_name).text = d.start_play?.takeIf { it.length>=8 }?.run { substring(length-8,length-3) }.orEmpty() + d.competition_name
    }

}
