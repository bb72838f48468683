/*
 * Declares callbacks for each Activity lifecycle stage, with state saving also receiving the
 * activity and its output bundle.
 */
package com.rensanor.basemodule.interfaces

import android.app.Activity
import android.os.Bundle

interface ActivityDelegate {
    fun onCreate(savedInstanceState: Bundle?)
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
    fun onSaveInstanceState(activity: Activity?, outState: Bundle?)
}
