/*
 * Displays one Article's page in a WebView and trims it once it has loaded. initView reads the
 * Article from the intent extra "data", applies webSettings, installs a WebViewClient and only
 * then loads article.url1, so the settings and client are in place before the first load. When the
 * page finishes, the client runs hideTitle and shows the tv_null and ll_pl views. The back control
 * closes the activity.
 */
package com.tortatix.sport.view.dynamic

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tortatix.sport.R
import com.tortatix.sport.base.BaseViewActivity
import com.tortatix.sport.bean.Article
import com.tortatix.sport.witgh.MyVebView

class DynaminicInfoActivity : BaseViewActivity() {
    override fun initView() {
        super.initView()
        val article = intent.getSerializableExtra("data") as Article
        webSettings()
        findViewById<MyVebView>(R.id.web_view).webViewClient = object : WebViewClient() {
            // A null request counts as a non-redirect, so it is blocked as well.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning true stops the WebView from following link navigations, so the view
                // stays on the article; a server redirect of the article load is still followed.
                return request?.isRedirect != true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // hideTitle runs after every page finish, before the two extra views are revealed.
                hideTitle(view!!)
                findViewById<TextView>(R.id.tv_null).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_pl).visibility = View.VISIBLE
            }
        }
        findViewById<MyVebView>(R.id.web_view).loadUrl(article.url1)
    }

    private fun webSettings() {
        val settings: WebSettings = findViewById<MyVebView>(R.id.web_view).settings

        // 设置与Js交互的权限
        settings.javaScriptEnabled = true
        // 设置允许JS弹窗
        settings.javaScriptCanOpenWindowsAutomatically = true
        // Together with loadWithOverviewMode, this makes the page follow its viewport meta tag and
        // start zoomed out to fit the screen width.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(false)

        /**
         * 用于设置webview放大，如果设置为false，那么就不能放大，就算设置了下面那个参数，也不能放大
         */
        settings.builtInZoomControls = true
        /**
         * 用于设置webview是否使用缩放工具，就是会显示那个放大和缩小按钮
         */
        settings.displayZoomControls = false // 不显示放大和缩小按钮
        settings.allowFileAccess = true // 允许访问文件
        settings.domStorageEnabled = true // 开启DOM
        // Lets page audio and video start without a user tap.
        settings.mediaPlaybackRequiresUserGesture = false

        /**
         * 设置webview 一进去自动加载html字体会以系统默认字体显示
         * */
        settings.setStandardFontFamily("sans-serif") //设置 WebView 的标准字体族
        settings.setFixedFontFamily("monospace") //设置 WebView 的固定宽度字体族
        settings.setSansSerifFontFamily("sans-serif") //设置 WebView 的 sans-serif 字体族
        settings.setSerifFontFamily("sans-serif") //设置 WebView 的 serif 字体族
        settings.setCursiveFontFamily("cursive") //设置 WebView 的草书字体族
        settings.setFantasyFontFamily("fantasy") //设置 WebView 的幻想字体族
        settings.textZoom = 100 // 设置网页字体大小
        // Text never renders below size 8, and 16 is used where the page sets no size.
        settings.minimumFontSize = 8
        settings.defaultFontSize = 16
    }

    override fun initListener() {
        super.initListener()
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dynaminic_info
    }

    private fun hideTitle(webView: WebView) {
        try {
            // Each hide step is a function definition and then a call, sent in separate loads, so
            // a missing element breaks only its own step. If the page has no 'infos' element,
            // hideTitle throws inside the page, but the footer and video steps still run. Script
            // errors stay inside the page and never reach this catch.
            webView.loadUrl("""javascript:function hideTitle() { console.log('hideTitle');document.getElementsByClassName('infos')[0].style.display='none' }""")
            webView.loadUrl("javascript:hideTitle();")
            webView.loadUrl("""javascript:function hideTitle1() { console.log('hideTitle1');document.getElementsByTagName('footer')[0].style.display='none' }""")
            webView.loadUrl("javascript:hideTitle1();")
            webView.loadUrl("""javascript:function hideTitle2() { console.log('hideTitle2');document.getElementsByTagName('video')[0].style.display='none' }""")
            webView.loadUrl("javascript:hideTitle2();")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
