/*
 * View model over AccountRepository that exposes an untyped CommonLiveData and a findPwd entry
 * point taking a phone and a password.
 */
package com.tortatix.sport.viewmode

import com.rensanor.basemodule.mvvm.BaseViewModel
import com.rensanor.basemodule.mvvm.livedata.CommonLiveData
import com.matcha.ytapi.http.AccountRepository

class FindPwdViewMode : BaseViewModel<AccountRepository>() {

    val commonLiveData = CommonLiveData<Any>()

    fun findPwd(phone:String,pwd:String){

    }
}
