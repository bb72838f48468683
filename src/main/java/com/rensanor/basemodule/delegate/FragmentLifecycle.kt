package com.rensanor.basemodule.delegate

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rensanor.basemodule.base.IFragment
import com.rensanor.basemodule.mvvm.IMvmFragment

/**
 * Runs an IFragment's hooks once its view exists, in the same order as for an activity.
 */
class FragmentLifecycle : FragmentManager.FragmentLifecycleCallbacks() {
    /**
     * This runs each time a view is created, so the hooks run again whenever the fragment's view
     * is recreated.
     */
    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        if (f !is IFragment) return
        f.initBefore()
        // The fragment is its own store and owner, so its view models are scoped to the fragment,
        // not to its activity.
        ActivityDelegateImpl.bindViewModels(f, f, f)
        f.initView()
        f.initListener()
        (f as? IMvmFragment)?.dataObserver()
        f.initData()
    }
}
