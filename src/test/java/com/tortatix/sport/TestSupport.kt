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

/** Points the app at the stand-in server: the URL setting for the accounts server, the proxy for the rest. */
fun useStandIn() {
    SpUtils.saveURL(RuntimeEnvironment.getApplication(), StandInServer.baseUrl())
    RetrofitUtil.getInstance().initRetrofit()
}

/** Runs the main looper (and lets background threads work) until done() holds, for at most 10 s. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** The texts of the visible TextViews under view, in layout order. */
fun texts(view: View): List<String> =
    if (view.visibility != View.VISIBLE) emptyList()
    else if (view is TextView) listOf(view.text.toString())
    else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else emptyList()
