/*
 * Base RecyclerView adapter that keeps items of type T in dataList and inflates every row from the
 * single layout resource layoutId. Subclasses must still implement onBindViewHolder to bind each
 * item.
 */
package com.tortatix.sport.adapter.base

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T>(var layoutId: Int) : RecyclerView.Adapter<Holder>() {
    var dataList: ArrayList<T> = ArrayList()


    /**
     * Clears and refills the same list object instead of replacing it. An empty input leaves zero
     * rows.
     */
    fun setData(dataList: List<*>) {
        this.dataList.clear()
        this.dataList.addAll(dataList as List<T>)
        notifyDataSetChanged()
    }

    /**
     * Appends after the existing items. It still reports a full data-set change, so every visible
     * row rebinds.
     */
    fun addData(dataList: List<*>) {
        this.dataList.addAll(dataList as List<T>)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    override fun getItemCount(): Int {
        return this.dataList.size
    }
}
