// Stand-in for the skipupdate splash SDK (not served here): ignores the remote config and continues at once.
package com.crush.skipupdate

import android.app.Activity

object SplashRequest {
    @JvmStatic fun init(activity: Activity, config: String, next: () -> Unit) = next()
}
