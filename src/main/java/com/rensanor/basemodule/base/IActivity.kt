/*
 * Activity contract on top of IView whose defaults accept any extras, skip window setup and build
 * a new cache.
 */
package com.rensanor.basemodule.base

import android.os.Bundle
import android.util.LruCache
import com.rensanor.basemodule.interfaces.ActivityDelegate

interface IActivity : IView {

    fun initArgs(extras:Bundle?):Boolean = true

    fun initWidows(){

    }

    /**
     * Each call builds a new LruCache capped at 100 entries.
     */
    fun provideCache(): LruCache<String, ActivityDelegate> {
        return LruCache(100)
    }
}
