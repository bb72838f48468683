/*
 * Gives MVVM activities default helpers that bind a CommonLiveData to this activity through an
 * ActivityActuator, passing the actuator to a lambda or registering just a success callback.
 */
package com.rensanor.basemodule.mvvm

import androidx.appcompat.app.AppCompatActivity
import com.rensanor.basemodule.base.IActivity
import com.rensanor.basemodule.mvvm.actuator.ActivityActuator
import com.rensanor.basemodule.mvvm.livedata.CommonLiveData

interface IMvmActivity : IActivity,IMvmView {

    fun dataObserver(){}
    /**
     * lambda表达式获取ActivityActuator调用，以便于后面观察结果
     */
    fun <R> quickObserve(liveData:CommonLiveData<R>,block:(ActivityActuator<R>)->Unit){
        // Requires the implementer to be an AppCompatActivity, or the cast throws
        // ClassCastException.
        block(ActivityActuator(this as AppCompatActivity, liveData)) }
    fun <R>quickObserveSuccess(liveData:CommonLiveData<R>,successBlock:(R)->Unit){
        ActivityActuator(this as AppCompatActivity, liveData).onSuccess(successBlock)
    }
}
