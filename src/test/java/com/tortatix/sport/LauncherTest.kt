/*
 * Checks that the package's launch intent names WellcomeActivity. Started from that intent, the
 * activity must inflate a single root view whose TextViews include the app_name string.
 */
package com.tortatix.sport

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.tortatix.sport.view.WellcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Test
    fun launcherIntentOpensWellcomeWithItsLayout() {
        val app = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the !! turns that into a test failure.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(WellcomeActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(WellcomeActivity::class.java, Intent(launch)).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertEquals(1, content.childCount)
        val texts = ArrayList<CharSequence>()
        // A depth-first walk collects the text of every nested TextView, so the check does not
        // depend on where the name sits in the layout.
        fun walk(v: android.view.View) {
            if (v is TextView) texts.add(v.text)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(content)
        assert(texts.contains(app.getString(R.string.app_name))) { texts.toString() }
    }
}
