/*
 * Makes the status bar transparent, with the activity's content drawn beneath it.
 */
package com.tortatix.sport.utlis

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object StatusBarUtil {
    /**
     * Lays the content under a transparent status bar.
     */
    fun transparencyBar(activity: Activity) {
        val window = activity.window
        // The translucent flag overrides statusBarColor, and DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // needed for that color to apply.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}
