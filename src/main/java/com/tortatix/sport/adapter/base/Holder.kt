/*
 * View holder that only wraps the row view inflated by BaseAdapter.
 */
package com.tortatix.sport.adapter.base

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class Holder(view: View) : RecyclerView.ViewHolder(view)
