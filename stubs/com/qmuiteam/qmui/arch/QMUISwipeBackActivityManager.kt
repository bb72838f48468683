// Stand-in for QMUI's arch module (com.qmuiteam:arch is not served here): keeps the stack of live activities that swipe-back reads.
package com.qmuiteam.qmui.arch

import android.app.Activity
import android.app.Application
import android.os.Bundle

object QMUISwipeBackActivityManager : Application.ActivityLifecycleCallbacks {
    val activities = ArrayList<Activity>()

    @JvmStatic
    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
