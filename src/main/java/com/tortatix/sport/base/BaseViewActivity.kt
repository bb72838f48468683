/*
 * Activity base that supplies the IMvmActivity hooks. initBefore builds a loading tip dialog,
 * initWidows makes the status bar transparent, and showLoading and hideLoading show or dismiss
 * that dialog.
 */
package com.tortatix.sport.base

import androidx.appcompat.app.AppCompatActivity

import com.rensanor.basemodule.mvvm.IMvmActivity
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.tortatix.sport.utlis.StatusBarUtil

abstract class BaseViewActivity : AppCompatActivity(), IMvmActivity {
    private var tipDialog: QMUITipDialog? = null

    /**
     * tipDialog stays null until this runs, so earlier show or hide calls do nothing.
     */
    override fun initBefore() {
        tipDialog = QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("正在加载...")
            .create()
    }

    override fun initWidows() {
        super.initWidows()
        StatusBarUtil.transparencyBar(this)
    }

    override fun showLoading() {
        tipDialog?.show()
    }

    override fun hideLoading() {
        tipDialog?.dismiss()
    }
}
