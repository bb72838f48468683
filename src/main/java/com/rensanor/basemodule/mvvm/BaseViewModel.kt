package com.rensanor.basemodule.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensanor.basemodule.bean.KResponse
import com.rensanor.basemodule.bean.SharedData
import com.rensanor.basemodule.bean.SharedType
import com.rensanor.basemodule.common.Clazz
import com.rensanor.basemodule.mvvm.livedata.CommonLiveData
import kotlinx.coroutines.launch

/**
 * R is the repository class, made from the type argument; sharedData carries events to the view.
 */
abstract class BaseViewModel<R> : ViewModel() {
    /**
     * The repository is made on first access. newInstance needs a public no-argument constructor.
     */
    val repository: R by lazy { Clazz.getClass<R>(this).newInstance() }
    val sharedData = MutableLiveData<SharedData>()

    /**
     * Shows the loading state, runs the call in this view model's scope and hands its result on.
     */
    fun <T> superLaunchRequest(liveData: CommonLiveData<T>, call: suspend () -> KResponse<T>) {
        // setValue must be called on the main thread, so superLaunchRequest must be too.
        sharedData.value = SharedData(type = SharedType.SHOW_LOADING)
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so value is set there. An unsuccessful
            // response becomes a msg result, and any thrown Exception becomes an error result.
            liveData.value = try {
                val response = call()
                if (response.isSuccess()) CommonLiveData.Result(response.kData, success = true)
                else CommonLiveData.Result(msg = response.kMessage)
            } catch (e: Exception) {
                CommonLiveData.Result(error = e)
            }
        }
    }
}
