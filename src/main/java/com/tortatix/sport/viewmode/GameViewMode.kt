/*
 * View model that loads a game menu into commonLiveData and, for a given url and start value, a
 * game list into gameLiveData, both through AccountRepository.
 */
package com.tortatix.sport.viewmode

import com.rensanor.basemodule.mvvm.BaseViewModel
import com.rensanor.basemodule.mvvm.livedata.CommonLiveData
import com.matcha.ytapi.http.AccountRepository
import com.tortatix.sport.bean.DataGamneItem
import com.tortatix.sport.bean.GameData

class GameViewMode : BaseViewModel<AccountRepository>() {

    val commonLiveData = CommonLiveData<GameData>()
    val gameLiveData = CommonLiveData<DataGamneItem>()


    fun getGameMenu(){
        superLaunchRequest(commonLiveData){
            repository.getGameMenu()
        }
    }

    fun getGame(url:String,start:String){
        var map= hashMapOf<String,Any>()
        // start is forwarded unchanged as a string; init, app, platform and version are sent with
        // fixed values on every call.
        map["start"]=start
        map["init"]=1
        map["app"]="dqd"
        map["platform"]="miniprogram"
        map["version"]=100
        superLaunchRequest(gameLiveData) {
            repository.getGame(url,map)
        }
    }

}
