/*
 * Turns an activity's onCreate into the IActivity hook sequence, and registers the activity with
 * ActivityManager on create and removes it on destroy. The companion's bindViewModels is shared
 * with FragmentLifecycle, so activities and fragments get their @BindViewModel fields filled and
 * their loading and toast events delivered the same way. The other lifecycle callbacks do nothing.
 */
package com.rensanor.basemodule.delegate

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.rensanor.basemodule.annotation.BindViewModel
import com.rensanor.basemodule.base.IActivity
import com.rensanor.basemodule.bean.SharedType
import com.rensanor.basemodule.common.ActivityManager
import com.rensanor.basemodule.common.Clazz
import com.rensanor.basemodule.interfaces.ActivityDelegate
import com.rensanor.basemodule.mvvm.BaseViewModel
import com.rensanor.basemodule.mvvm.IMvmActivity
import com.rensanor.basemodule.mvvm.IMvmView

/**
 * Runs an IActivity's hooks in order: arguments, before, window, layout, view models, view,
 * listeners, observers, data.
 */
class ActivityDelegateImpl(private val activity: Activity) : ActivityDelegate {
    /**
     * This cast fails at construction for an activity that is not an IActivity; ActivityLifecycle
     * builds this delegate only for IActivity instances.
     */
    private val view = activity as IActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityManager.add(activity)
        // When initArgs rejects the extras, the activity finishes before any layout is set, yet it
        // stays added to ActivityManager until onDestroy.
        if (!view.initArgs(activity.intent.extras)) {
            activity.finish()
            return
        }
        view.initBefore()
        view.initWidows()
        activity.setContentView(view.getLayoutId())
        // View models are bound after setContentView and before initView, so initView and
        // dataObserver can already use the injected fields.
        bindViewModels(activity, activity as ViewModelStoreOwner, activity as LifecycleOwner)
        view.initView()
        view.initListener()
        (view as? IMvmActivity)?.dataObserver()
        view.initData()
    }

    override fun onStart() {}
    override fun onResume() {}
    override fun onPause() {}
    override fun onStop() {}
    override fun onSaveInstanceState(activity: Activity?, outState: Bundle?) {}

    override fun onDestroy() {
        ActivityManager.remove(activity)
    }

    companion object {
        /**
         * Fills every @BindViewModel field of target and sends its view model's events to target.
         */
        fun bindViewModels(target: Any, store: ViewModelStoreOwner, owner: LifecycleOwner) {
            // declaredFields holds only this exact class's fields, so @BindViewModel fields
            // inherited from a superclass are not filled.
            for (field in target.javaClass.declaredFields) {
                if (!field.isAnnotationPresent(BindViewModel::class.java)) continue
                val viewModel = ViewModelProvider(store).get(Clazz.getFiledClazz<ViewModel>(field))
                field.isAccessible = true
                field.set(target, viewModel)
                if (viewModel is BaseViewModel<*> && target is IMvmView) {
                    viewModel.sharedData.observe(owner) {
                        when (it.type) {
                            SharedType.SHOW_LOADING -> target.showLoading()
                            SharedType.HIDE_LOADING -> target.hideLoading()
                            SharedType.TOAST -> target.showToast(it.msg)
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
