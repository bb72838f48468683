// Stand-in for MagicIndicator's ClipPagerTitleView (not served here): a padded title in textColor that turns clipColor while its page is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class ClipPagerTitleView(context: Context) : FrameLayout(context), IPagerTitleView {
    val label = TextView(context).apply { textSize = 16f }
    var text: String? = null
        set(value) { field = value; label.text = value }
    var textColor = Color.BLACK
        set(value) { field = value; paint() }
    var clipColor = Color.WHITE
        set(value) { field = value; paint() }
    var isSelectedTitle = false
        private set

    init {
        val pad = (10 * resources.displayMetrics.density).toInt()
        setPadding(pad, 0, pad, 0)
        addView(label, LayoutParams(-2, -2, Gravity.CENTER))
        paint()
    }

    /**
     * Here the whole title switches between textColor and clipColor only on selection, unlike
     * MagicIndicator's ClipPagerTitleView, which paints clipColor over its text step by step as
     * the page scrolls in or out.
     */
    private fun paint() = label.setTextColor(if (isSelectedTitle) clipColor else textColor)

    override fun onSelected(index: Int, totalCount: Int) { isSelectedTitle = true; paint() }

    override fun onDeselected(index: Int, totalCount: Int) { isSelectedTitle = false; paint() }
}
