package com.tortatix.sport

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tortatix.sport.http.RetrofitUtil
import com.tortatix.sport.utlis.SpUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CountDownLatch

/** Points the app at the stand-in server: the URL setting for the accounts server, the proxy for the rest. */
fun useStandIn() {
    // The URL is saved before Retrofit is rebuilt, so the rebuilt client sees it.
    SpUtils.saveURL(RuntimeEnvironment.getApplication(), StandInServer.baseUrl())
    RetrofitUtil.getInstance().initRetrofit()
}

/** Runs the main looper (and lets background threads work) until done() holds, for at most 10 s. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // Checked after done(), so a condition that holds at the deadline still passes; otherwise
        // throws "timed out".
        check(System.currentTimeMillis() < end) { "timed out" }
        // Gives background threads time to run between idles.
        Thread.sleep(20)
    }
}

/** The texts of the visible TextViews under view, in layout order. */
fun texts(view: View): List<String> =
    if (view.visibility != View.VISIBLE) emptyList()
    else if (view is TextView) listOf(view.text.toString())
    else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else emptyList()

/** A server error for every request. */
val down = { _: StandInServer.Request -> StandInServer.Response(500, "down") }

/** Runs block while host's stand-in site answers every request with reply. */
fun <T> answering(host: String, reply: (StandInServer.Request) -> StandInServer.Response = down, block: () -> T): T {
    // getValue throws for a host with no site, so only registered hosts can be swapped.
    val site = StandInServer.sites.getValue(host)
    StandInServer.sites[host] = reply
    try {
        return block()
    } finally {
        // Restored even when block throws.
        StandInServer.sites[host] = site
    }
}

/**
 * Runs open(), holds the first request made on a thread that runs owner's code until meanwhile() has run on the
 * main thread, and returns what that thread left uncaught once it ended.
 */
fun loaderUncaught(owner: Class<*>, open: () -> Unit, meanwhile: () -> Unit = {}): Throwable? {
    val proxies = ProxySelector.getDefault()
    val loader = CompletableFuture<Thread>()
    val go = CountDownLatch(1)
    var fault: Throwable? = null
    val handler = Thread.getDefaultUncaughtExceptionHandler()
    // Catches uncaught exceptions from any thread; only the last one is kept.
    Thread.setDefaultUncaughtExceptionHandler { _, e -> fault = e }
    ProxySelector.setDefault(object : ProxySelector() {
        override fun select(uri: URI): List<Proxy> {
            val t = Thread.currentThread()
            // The selector runs on the thread opening the connection. The stack check picks a
            // thread inside owner's code, and complete succeeds only once, so only the first such
            // request is held.
            if (t.stackTrace.any { it.className.startsWith(owner.name) } && loader.complete(t)) go.await()
            return proxies.select(uri)
        }

        override fun connectFailed(uri: URI, sa: SocketAddress, e: IOException) = proxies.connectFailed(uri, sa, e)
    })
    try {
        open()
        // Waits until that thread is parked before meanwhile() runs.
        idleUntil { loader.isDone }
        meanwhile()
    } finally {
        // Released in finally so the held thread is never left waiting, even if open or meanwhile
        // throws.
        go.countDown()
        ProxySelector.setDefault(proxies)
        // getNow gives null when no request was held. Joining lets the thread's uncaught exception
        // reach fault before the old handler returns.
        loader.getNow(null)?.join(10_000)
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }
    // Runs whatever the released thread posted back to the main thread.
    shadowOf(Looper.getMainLooper()).idle()
    return fault
}
