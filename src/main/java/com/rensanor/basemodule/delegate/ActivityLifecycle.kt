/*
 * Gives each IActivity its own ActivityDelegateImpl, stored under KEY in the LruCache that the
 * activity provides, and forwards every later lifecycle callback to it. For an activity that is
 * not an IActivity there is no delegate, and each forward is skipped. Every FragmentActivity also
 * gets a FragmentLifecycle, so IFragment hooks run.
 */
package com.rensanor.basemodule.delegate

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.LruCache
import androidx.fragment.app.FragmentActivity
import com.rensanor.basemodule.base.IActivity
import com.rensanor.basemodule.interfaces.ActivityDelegate

/**
 * Registered by the Application: drives an ActivityDelegateImpl for every IActivity, and the
 * fragment lifecycle for every FragmentActivity.
 */
class ActivityLifecycle : Application.ActivityLifecycleCallbacks {
    private val caches = HashMap<Activity, LruCache<String, ActivityDelegate>>()

    private fun delegate(activity: Activity): ActivityDelegate? = caches[activity]?.get(KEY)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is FragmentActivity) {
            // The true flag registers recursively, so fragments nested inside other fragments are
            // reported too.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(FragmentLifecycle(), true)
        }
        if (activity is IActivity) {
            val cache = activity.provideCache()
            cache.put(KEY, ActivityDelegateImpl(activity))
            caches[activity] = cache
            // Activity.onCreate dispatches onActivityCreated, so the hooks run inside the
            // activity's super.onCreate call and are done when it returns.
            delegate(activity)?.onCreate(savedInstanceState)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        delegate(activity)?.onStart()
    }

    override fun onActivityResumed(activity: Activity) {
        delegate(activity)?.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        delegate(activity)?.onPause()
    }

    override fun onActivityStopped(activity: Activity) {
        delegate(activity)?.onStop()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        delegate(activity)?.onSaveInstanceState(activity, outState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        delegate(activity)?.onDestroy()
        // Dropping the entry after onDestroy keeps the map from holding the destroyed activity.
        caches.remove(activity)
    }

    companion object {
        const val KEY = "ActivityDelegate"
    }
}
