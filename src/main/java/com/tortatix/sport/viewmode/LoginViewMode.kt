/*
 * View model over AccountRepository that exposes loginLiveData of type Any and a getLogin entry
 * point taking a phone and a password.
 */
package com.tortatix.sport.viewmode

import com.rensanor.basemodule.mvvm.BaseViewModel
import com.rensanor.basemodule.mvvm.livedata.CommonLiveData
import com.matcha.ytapi.http.AccountRepository

class LoginViewMode : BaseViewModel<AccountRepository>() {

    val loginLiveData = CommonLiveData<Any>()

    fun getLogin(phone:String,pwd:String){

    }
}
