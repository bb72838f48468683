package com.tortatix.sport.witgh

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The article screen's WebView.
 */
class MyVebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
