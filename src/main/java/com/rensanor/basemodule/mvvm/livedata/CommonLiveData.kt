package com.rensanor.basemodule.mvvm.livedata

import androidx.lifecycle.MutableLiveData

/**
 * Carries each result of a request: its data on success, its message on failure, or the exception.
 */
class CommonLiveData<T> : MutableLiveData<CommonLiveData.Result<T>>() {
    /**
     * success defaults to false, so only a Result built with success = true counts as a success.
     */
    class Result<T>(val data: T? = null, val msg: String? = null, val error: Throwable? = null, val success: Boolean = false)
}
