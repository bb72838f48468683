/*
 * View model that fetches a dynamic menu and paged dynamic lists from AccountRepository. Each
 * request goes through superLaunchRequest with its own CommonLiveData as the target.
 */
package com.tortatix.sport.viewmode

import com.rensanor.basemodule.mvvm.BaseViewModel
import com.rensanor.basemodule.mvvm.livedata.CommonLiveData
import com.matcha.ytapi.http.AccountRepository
import com.tortatix.sport.bean.Data
import com.tortatix.sport.bean.DynamicItem

class DynamicViewMode : BaseViewModel<AccountRepository>()  {

    val commonLiveData = CommonLiveData<Data>()
    val dynamicLiveData = CommonLiveData<DynamicItem>()

    fun getDynamicMenu(){
        superLaunchRequest(commonLiveData){
            repository.getDynamicMenu()
        }
    }

    fun getDynamic(url:String,after:Long,page:Int,from:String){
        var map= hashMapOf<String,Any>()
        // Only pages after the first carry paging keys. Page 1 sends just the fixed fields, while
        // page 2 with after 500 adds after=500 and page=2.
        if (page!=1){
            map["after"]=after
            map["page"]=page
        }

        // from comes from the caller; child_tab_id, version, app and platform are constant on
        // every request.
        map["from"]=from
        map["child_tab_id"]=0
        map["version"]=100
        map["app"]="dqd"
        map["platform"]="miniprogram"

        superLaunchRequest(dynamicLiveData){
            repository.getDynamic(url,map)
        }
    }
}
