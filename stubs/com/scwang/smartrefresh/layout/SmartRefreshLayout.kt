// Stand-in for SmartRefreshLayout 1.x (not served here): the old class name over the served 2.x layout.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper

open class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.scwang.smart.refresh.layout.SmartRefreshLayout(context, attrs) {
    /** 1.x gave a layout without a header or footer default ones; the 2.x kernel refreshes and loads only through them. */
    override fun onAttachedToWindow() {
        if (refreshHeader == null) setRefreshHeader(RefreshHeaderWrapper(View(context)))
        if (refreshFooter == null) mEnableLoadMore.let { setRefreshFooter(RefreshFooterWrapper(View(context))); mEnableLoadMore = it }
        super.onAttachedToWindow()
    }
}
