/*
 * Drives the app from its launcher intent through Robolectric: the splash screen, the consent
 * dialog, the permission request, then MainActivity, printing each screen's texts through show. It
 * ends by laying out MainActivity at the display size and writing it as target/start/main.png.
 * Each step waits on the main looper for the one before it, so the steps must keep this order.
 */
package com.tortatix.sport

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tortatix.sport.view.WellcomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import java.io.File
import java.time.Duration

/** The start command (mvn -Pstart test): runs the app from its launcher intent as a user would, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private fun show(screen: String, view: View) = println("== $screen: ${texts(view)}")

    @Test
    fun start() {
        // The local server starts before any activity exists, and the port it returns is printed.
        println("stand-ins on 127.0.0.1:${StandInServer.start()}")
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(WellcomeActivity::class.java, launch).setup().get()
        show("WellcomeActivity", splash.window.decorView)
        // Advances the main looper's clock by 1250 ms, running what the splash posted for that
        // span; the consent dialog read next must be showing by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1250))
        val dialog = ShadowDialog.getLatestDialog()
        show("NewFirstDialog", dialog.window!!.decorView)
        dialog.findViewById<View>(R.id.tv_agree)!!.performClick()
        val ask = shadowOf(splash).lastRequestedPermission
        println("granting ${ask.requestedPermissions.toList()}")
        shadowOf(app).grantPermissions(*ask.requestedPermissions)
        // The grant results are an array of zeros, which is PackageManager.PERMISSION_GRANTED for
        // every permission requested.
        splash.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size))
        idleUntil { splash.isFinishing }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.recycler_news)!!
        // runCatching lets the capture go on even when the first row's image never loads.
        runCatching { idleUntil { list.getChildAt(0)?.findViewById<ImageView>(R.id.iv_heard)?.drawable != null } }
        val root = main.window.decorView
        show("MainActivity", root)
        val metrics = main.resources.displayMetrics
        // An explicit measure and layout at the display size gives the decor view real bounds
        // before draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start/main.png").apply { parentFile.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote ${png.absolutePath}")
    }
}
