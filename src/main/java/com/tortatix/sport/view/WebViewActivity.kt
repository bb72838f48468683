/*
 * Opens the URL from the intent's "url" extra in an AgentWeb view that fills web_view, and sets
 * the title from the "title" extra. After each page load, it runs the script built by loadJs to
 * hide parts of the page. onPause, onResume and onDestroy pass the lifecycle to agentWeb before
 * calling the superclass, so initView must already have set agentWeb.
 */
package com.tortatix.sport.view

import android.app.ActionBar
import android.view.ViewGroup
import android.webkit.WebView
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import com.tortatix.sport.R
import com.tortatix.sport.base.BaseViewActivity
import kotlinx.android.synthetic.main.activity_tools_web.*

class WebViewActivity  : BaseViewActivity() {
    lateinit var agentWeb:AgentWeb
    override fun initView() {
        super.initView()
        // The web content fills web_view.
        agentWeb= AgentWeb.with(this)
            .setAgentWebParent(web_view, ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator()
            // Inject the script that hides page elements into AgentWeb's own web view once each
            // page has loaded
            .setWebViewClient(object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The script is sent as a javascript: URL with a trailing semicolon, so it
                    // runs inside the page that has just finished loading.
                    view?.loadUrl("javascript:" + loadJs() + ";")
                }
            })
            .createAgentWeb()
            .ready()
            .go(intent.getStringExtra("url"))

        title_s.text=intent.getStringExtra("title")
    }

    override fun initListener() {
        super.initListener()
        rl_back.setOnClickListener { finish() }
    }


    override fun onPause() {
        agentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        agentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
       return R.layout.activity_tools_web
    }
    fun loadJs(): String {
        // The statements run in order. Each takes element [0] of getElementsByClassName, so the
        // script stops at the first class name the page lacks, because reading .style from
        // undefined throws and the later lines do not run.
        val stringBuilder = StringBuilder()
        stringBuilder.append("var newscript = document.createElement(\"script\");")
        stringBuilder.append("document.getElementsByClassName('inner')[0].style.display='none';")
        stringBuilder.append("document.getElementsByClassName('section-appdl pos-bottom')[0].style.display='none';")
        stringBuilder.append("document.getElementsByClassName('article-meta')[0].style.display='none';")
        stringBuilder.append("document.getElementsByClassName('search-wrap')[0].style.display='none';")
        stringBuilder.append("document.getElementsByClassName('m-hotvideo')[0].style.display='none';")
        stringBuilder.append("document.getElementsByClassName('oh5-footer')[0].style.display='none';")
        stringBuilder.append("document.body.appendChild(newscript);")
        return stringBuilder.toString()
    }
}
