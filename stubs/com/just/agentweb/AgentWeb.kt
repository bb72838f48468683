// Stand-in for AgentWeb (not served here): puts a WebView in the given parent, loads the url and forwards the page lifecycle.
package com.just.agentweb

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView

class AgentWeb private constructor(val webView: WebView, private val added: Boolean) {
    val webLifeCycle = WebLifeCycle()

    inner class WebLifeCycle {
        fun onPause() = webView.onPause()
        fun onResume() = webView.onResume()
        fun onDestroy() {
            webView.stopLoading()
            if (added) (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }

    /** One builder for the whole with(..)...go(url) chain. */
    class Builder internal constructor(private val activity: Activity) {
        private var parent: ViewGroup? = null
        private var params: ViewGroup.LayoutParams? = null
        private var client: WebViewClient? = null

        fun setAgentWebParent(parent: ViewGroup, params: ViewGroup.LayoutParams) = apply { this.parent = parent; this.params = params }
        /**
         * This stub adds no progress bar, unlike AgentWeb, whose default indicator shows page
         * loading above the WebView.
         */
        fun useDefaultIndicator() = this
        fun setWebViewClient(client: WebViewClient?) = apply { this.client = client }
        fun createAgentWeb() = this
        fun ready() = this

        fun go(url: String?): AgentWeb {
            val p = parent
            val view = p as? WebView ?: WebView(activity).also { w ->
                if (p != null) p.addView(w, params ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            view.settings.javaScriptEnabled = true
            view.settings.domStorageEnabled = true
            view.webViewClient = client ?: android.webkit.WebViewClient() // links open inside this view
            if (url != null) view.loadUrl(url)
            return AgentWeb(view, view !== p && p != null)
        }
    }

    companion object {
        @JvmStatic fun with(activity: Activity) = Builder(activity)
    }
}
