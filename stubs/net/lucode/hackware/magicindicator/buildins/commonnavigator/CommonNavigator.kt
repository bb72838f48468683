// Stand-in for MagicIndicator's CommonNavigator (not served here): a scrollable row of the adapter's title views that follows the selected page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.abs.IPagerNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CommonNavigator(context: Context) : FrameLayout(context), IPagerNavigator {
    var adapter: CommonNavigatorAdapter? = null
    private val scrollView = HorizontalScrollView(context).apply { isHorizontalScrollBarEnabled = false }
    val titleContainer = LinearLayout(context)
    val titles = ArrayList<IPagerTitleView>()

    init {
        scrollView.addView(titleContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Builds one title per page (the first one selected) and the adapter's indicator, if any. */
    override fun onAttachToMagicIndicator() {
        titleContainer.removeAllViews()
        titles.clear()
        removeAllViews()
        addView(scrollView)
        val a = adapter ?: return
        for (i in 0 until a.getCount()) {
            val title = a.getTitleView(context, i)
            titles += title
            titleContainer.addView(title as View, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        a.getIndicator(context)?.let { addView(it as View) }
        if (titles.isNotEmpty()) onPageSelected(0)
    }

    /**
     * Scroll offsets are ignored in this stub, unlike MagicIndicator's CommonNavigator, which
     * passes them to the titles and indicator to animate between pages.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        titles.forEachIndexed { i, t -> if (i == position) t.onSelected(i, titles.size) else t.onDeselected(i, titles.size) }
        val v = titleContainer.getChildAt(position) ?: return
        scrollView.smoothScrollTo(v.left - (scrollView.width - v.width) / 2, 0)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
