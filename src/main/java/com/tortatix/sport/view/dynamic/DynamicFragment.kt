/*
 * Loads the menu of content tabs and turns it into a swipeable pager with a matching title strip.
 * initData asks the view model for the menu, and the observer on commonLiveData builds everything
 * once a success arrives. Each kept menu item becomes one DynamicItemFragment, which gets the item
 * through its arguments, plus one title string; the pager adapter and the indicator's navigator
 * both read these by position. Tapping a title moves the pager, and the pager's scroll callbacks
 * are passed back to the MagicIndicator, so the two stay in step both ways. Every outcome, whether
 * success, failure or exception, ends the loading state.
 */
package com.tortatix.sport.view.dynamic

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rensanor.basemodule.annotation.BindViewModel
import com.tortatix.sport.R
import com.tortatix.sport.base.BaseViewFragment
import com.tortatix.sport.viewmode.DynamicViewMode
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView

class DynamicFragment : BaseViewFragment() {
    @BindViewModel
    lateinit var dynamicViewMode: DynamicViewMode
    /**
     * Read by position by the pager adapter below; it is filled in the success branch of the
     * observer.
     */
    var fragmentList = ArrayList<DynamicItemFragment>()

    override fun initData() {
        super.initData()
        dynamicViewMode.getDynamicMenu()
    }

    override fun dataObserver() {
        super.dataObserver()
        quickObserveF(dynamicViewMode.commonLiveData) {
            it.onSuccess {
                hideLoading()
                val titles = arrayListOf<String?>()
                it.list.forEach {
                    // Items whose label is one of these four fixed values get no page. Example:
                    // labels A, one of the excluded four, then B give two pages, with A at index 0
                    // and B at index 1.
                    if (it.label != "直播" && it.label != "热门" && it.label != "涨知识" && it.label != "模拟战") {
                        val fragment = DynamicItemFragment()
                        val bundle = Bundle()
                        // The whole menu item travels as a Serializable under the key "data".
                        // DynamicItemFragment reads it back in initView to get its api url and id.
                        bundle.putSerializable("data", it)
                        fragment.arguments = bundle
                        // A fragment and its title are added in the same step, so position i in
                        // both lists names the same menu item.
                        fragmentList.add(fragment)
                        titles.add(it.label)
                    }
                }
                requireView().findViewById<ViewPager>(R.id.viewPager).adapter =
                    object : FragmentPagerAdapter(childFragmentManager) {
                        override fun getCount(): Int {
                            return fragmentList.size
                        }

                        override fun getItem(position: Int): Fragment {
                            return fragmentList.get(position)
                        }

                        override fun getPageTitle(position: Int): CharSequence? {
                            return titles.get(position)
                        }
                    }
                //初始化magic indicator
                val navigator = CommonNavigator(requireActivity())

                //适配器
                navigator.adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int {
                        return titles.size
                    }

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        val clipPagerTitleView = ClipPagerTitleView(context)
                        clipPagerTitleView.text = titles.get(index)
                        clipPagerTitleView.textColor = Color.parseColor("#f2c4c4")
                        clipPagerTitleView.clipColor = Color.WHITE
                        clipPagerTitleView.setOnClickListener {
                            requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = index
                        }
                        return clipPagerTitleView
                    }

                    // No indicator line is drawn, so the selected tab shows only through the
                    // title's clip colour.
                    override fun getIndicator(context: Context): IPagerIndicator? {
                        return null
                    }
                }
                requireView().findViewById<MagicIndicator>(R.id.magic_indicator)
                    .navigator = navigator
                // Without this listener the title strip would not follow swipes. Each callback
                // hands the pager's values straight to the indicator.
                requireView().findViewById<ViewPager>(R.id.viewPager)
                    .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        override fun onPageScrollStateChanged(state: Int) {
                            requireView().findViewById<MagicIndicator>(R.id.magic_indicator).onPageScrollStateChanged(state)
                        }

                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                            requireView().findViewById<MagicIndicator>(R.id.magic_indicator).onPageScrolled(
                                position,
                                positionOffset,
                                positionOffsetPixels
                            )
                        }

                        override fun onPageSelected(position: Int) {
                            requireView().findViewById<MagicIndicator>(R.id.magic_indicator).onPageSelected(
                                position
                            )
                        }

                    })
            }
            // Failure and exception results hide the loading state too, and show why.
            it.onFailure {
                hideLoading()
                showToast(it.toString())
            }
            it.onException {
                hideLoading()
                showToast(it?.message ?: it.toString())
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dynamic
    }

}
