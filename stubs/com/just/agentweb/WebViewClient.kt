// Stand-in for AgentWeb's WebViewClient (not served here): the client a screen hands to AgentWeb's builder.
package com.just.agentweb

open class WebViewClient : android.webkit.WebViewClient()
