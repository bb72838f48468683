/*
 * Runs at process start: it sets up the swipe-back activity manager and registers a lifecycle
 * callback for every activity. It then stores itself in the companion's instance field, which only
 * this class can write.
 */
package com.tortatix.sport

import android.app.Application
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager
import com.rensanor.basemodule.delegate.ActivityLifecycle

class AppApplication : Application(){

    companion object{
        var instance:AppApplication?=null
            private set
        var channelValue:String?=null
        var switch:String?=null
    }

    override fun onCreate() {
        super.onCreate()
        QMUISwipeBackActivityManager.init(this)
        registerActivityLifecycleCallbacks(ActivityLifecycle())
        instance = this
    }
}
