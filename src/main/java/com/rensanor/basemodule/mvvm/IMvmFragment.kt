/*
 * Gives MVVM fragments LiveData helpers that wrap a CommonLiveData in an ActivityActuator; the
 * F-suffixed variants bind the actuator to the fragment itself, the others to an
 * AppCompatActivity.
 */
package com.rensanor.basemodule.mvvm

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.rensanor.basemodule.base.IFragment
import com.rensanor.basemodule.mvvm.actuator.ActivityActuator
import com.rensanor.basemodule.mvvm.livedata.CommonLiveData

interface IMvmFragment : IFragment,IMvmView {

    fun dataObserver(){}
    fun <R>quickObserve(liveData:CommonLiveData<R>,block:(ActivityActuator<R>)->Unit){
        block(ActivityActuator(this as AppCompatActivity, liveData)) }
    fun <R>quickObserveF(liveData:CommonLiveData<R>,block:(ActivityActuator<R>)->Unit){
        // Casting to Fragment ties observation to the implementing fragment instead of an
        // activity.
        block(ActivityActuator(this as Fragment, liveData)) }
    fun <R>quickObserveSuccess(liveData:CommonLiveData<R>,successBlock:(R)->Unit){
        ActivityActuator(this as AppCompatActivity, liveData).onSuccess(successBlock)
    }
    fun <R>quickObserveSuccessF(liveData:CommonLiveData<R>,successBlock:(R)->Unit){
        // Registers only the success callback, with no lambda access to the actuator.
        ActivityActuator(this as Fragment, liveData).onSuccess(successBlock)
    }
}
