/*
 * Registers one observer at construction. The three setters only store blocks and return this, so
 * they chain. A result whose block is unset is dropped.
 */
package com.rensanor.basemodule.mvvm.actuator

import androidx.lifecycle.LifecycleOwner
import com.rensanor.basemodule.mvvm.livedata.CommonLiveData

/**
 * Observes a CommonLiveData for its owner and hands each result to the block set for its kind.
 */
class ActivityActuator<R>(owner: LifecycleOwner, liveData: CommonLiveData<R>) {
    private var successBlock: ((R) -> Unit)? = null
    private var failureBlock: ((String?) -> Unit)? = null
    private var exceptionBlock: ((Throwable?) -> Unit)? = null

    init {
        liveData.observe(owner) {
            when {
                // success is checked first, then error, so a Result with neither, as BaseViewModel
                // builds for an unsuccessful reply, goes to the failure block.
                it.success -> successBlock?.invoke(it.data as R)
                it.error != null -> exceptionBlock?.invoke(it.error)
                else -> failureBlock?.invoke(it.msg)
            }
        }
    }

    fun onSuccess(block: (R) -> Unit) = apply { successBlock = block }
    fun onFailure(block: (String?) -> Unit) = apply { failureBlock = block }
    fun onException(block: (Throwable?) -> Unit) = apply { exceptionBlock = block }
}
