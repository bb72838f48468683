// Stand-in for RxPermissions (not served here): asks the Activity for permissions through its ActivityResultRegistry.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger

class RxPermissions(private val activity: FragmentActivity) {
    /** Emits once whether every permission is granted, then completes; asks only when one is missing. */
    fun request(vararg permissions: String): Observable<Boolean> = Observable.create<Boolean> { emitter ->
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            emitter.onNext(true)
            emitter.onComplete()
            return@create
        }
        val key = "rxpermissions#" + counter.incrementAndGet()
        val launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            emitter.onNext(permissions.all { result[it] == true })
            emitter.onComplete()
        }
        emitter.setCancellable { launcher.unregister() } // runs on complete too, so the key is freed with the result
        launcher.launch(arrayOf(*permissions))
    }

    private companion object { val counter = AtomicInteger() }
}
