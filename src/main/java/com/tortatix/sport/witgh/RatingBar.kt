/*
 * A horizontal LinearLayout of five ImageViews using the platform's big star drawables, all off
 * until setStar gives a higher value.
 */
package com.tortatix.sport.witgh

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Five stars in a row; setStar fills the first ones.
 */
class RatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = HORIZONTAL
        repeat(5) { addView(ImageView(context)) }
        setStar(0f)
    }

    fun setStar(star: Float) {
        for (i in 0 until childCount) {
            (getChildAt(i) as ImageView).setImageResource(
                if (i < star) android.R.drawable.star_big_on else android.R.drawable.star_big_off
            )
        }
    }
}
