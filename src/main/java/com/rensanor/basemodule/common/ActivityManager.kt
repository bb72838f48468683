/*
 * Keeps a process-wide list of activities so they can all be finished in one call; every access
 * locks the same class monitor.
 */
package com.rensanor.basemodule.common

import android.app.Activity

object ActivityManager {
    private val activityList : ArrayList<Activity> by lazy { ArrayList() }

    fun add(activity : Activity) {
        synchronized(ActivityManager::class.java) {
            // Duplicate adds are ignored, so each activity appears at most once.
            if (!activityList.contains(activity)) {
                activityList.add(activity)
            }
        }
    }

    fun remove(activity: Activity) {
        synchronized(ActivityManager::class.java) {
            if (activityList.contains(activity)) {
                activityList.remove(activity)
            }
        }
    }

    fun finishAll() {
        synchronized(ActivityManager::class.java) {
            // The list isn't cleared here; entries leave only through remove.
            for (activity in activityList) activity.finish()
        }
    }
}
