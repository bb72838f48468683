/*
 * Fragment that only supplies the fragment_wallpaper layout to BaseViewFragment; it is open so it
 * can be subclassed.
 */
package com.tortatix.sport.view.wallpaper

import com.tortatix.sport.R
import com.tortatix.sport.base.BaseViewFragment

open class WallpaperFragment : BaseViewFragment() {
    override fun getLayoutId(): Int {
       return R.layout.fragment_wallpaper
    }
}
