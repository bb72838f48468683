/*
 * Fragment counterpart of the activity base. It inflates its view from getLayoutId and shows or
 * hides a loading tip dialog through showLoading and hideLoading.
 */
package com.tortatix.sport.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import com.rensanor.basemodule.mvvm.IMvmFragment
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

abstract class BaseViewFragment : Fragment(), IMvmFragment {
    private var tipDialog: QMUITipDialog? = null

    /**
     * Uses the host activity as context, which is null when the fragment is not attached. Until
     * this runs, show and hide calls do nothing.
     */
    override fun initBefore() {
        tipDialog = QMUITipDialog.Builder(activity)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("正在加载...")
            .create()
    }

    /**
     * attachToRoot is false, so the Fragment adds the returned view to container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun showLoading() {
        tipDialog?.show()
    }

    override fun hideLoading() {
        tipDialog?.dismiss()
    }
}
