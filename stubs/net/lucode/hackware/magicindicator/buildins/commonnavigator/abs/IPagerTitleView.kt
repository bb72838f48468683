// Stand-in for MagicIndicator's IPagerTitleView (not served here): a title told when its page is selected or left.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

/**
 * Lacks the onEnter and onLeave scroll callbacks of MagicIndicator's IPagerTitleView.
 */
interface IPagerTitleView {
    fun onSelected(index: Int, totalCount: Int)
    fun onDeselected(index: Int, totalCount: Int)
}
