/*
 * Settings screen built on BaseViewActivity: initView sets the title, initListener wires the back,
 * password change, account cancellation, cache and logout rows, and showLogOut sends the
 * cancellation request. Logout and a successful cancellation both clear the same two SpUtils
 * entries, the stored user and the login flag, and then close the screen.
 */
package com.tortatix.sport.view.mine

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.tortatix.sport.R
import com.tortatix.sport.base.BaseViewActivity
import com.tortatix.sport.http.RetrofitUtil
import com.tortatix.sport.utlis.SpUtils
import com.tortatix.sport.view.RegisterActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SettingActivity : BaseViewActivity() {


    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.title_s).text = "设置"
    }

    override fun initListener() {
        super.initListener()
        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener {
            finish()
        }

        findViewById<LinearLayout>(R.id.layout_setting_change_pwd).setOnClickListener {
            // Launches RegisterActivity with the boolean extra ispwd set to true.
            var inte=Intent(this,RegisterActivity::class.java)
            inte.putExtra("ispwd",true)
            startActivity(inte)
        }

        findViewById<LinearLayout>(R.id.layout_setting_delete_account).setOnClickListener {
            showLogOut(this)
        }

        findViewById<LinearLayout>(R.id.layout_setting_change_cache).setOnClickListener {
            showToast("暂无缓存")
        }
        findViewById<TextView>(R.id.tv_logout).setOnClickListener {
            // Logout makes no network call. It overwrites the saved user with an empty string and
            // sets the login flag false.
            SpUtils.saveUser(this,"")
            SpUtils.saveIsLogin(this,false)
            showToast("退出成功")
            finish()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    /**
     * Asks for confirmation first. Only the confirm action sends the request; the cancel action
     * just dismisses the dialog.
     */
    fun showLogOut(activity: Activity){
        QMUIDialog.MessageDialogBuilder(activity)
            .setMessage("是否注销账号")
            .addAction("确定", QMUIDialogAction.ActionListener { dialog, index ->
                dialog.dismiss()
                showLoading()
                // Needs a stored user with a non-null phone, or the !! throws
                // NullPointerException. The request runs on the io scheduler and its result is
                // observed on the main thread, so the toasts and finish below run on the UI
                // thread.
                RetrofitUtil.getInstance().Api().loginOut(SpUtils.getUser(this).phone!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        hideLoading()
                        // Success is recognised only when the response text exactly matches this
                        // message. Any other text is shown as a toast, and the local login state
                        // is kept.
                        if (it=="注销成功"){
                            SpUtils.saveUser(this,"")
                            SpUtils.saveIsLogin(this,false)
                            showToast(it)
                            finish()
                        }else{
                            showToast(it)
                        }
                    }, {
                        // On failure the loading indicator is hidden and the throwable's message
                        // is shown, falling back to toString when the message is null.
                        hideLoading()
                        showToast(it.message ?: it.toString())
                    })
            })
            .addAction("取消", QMUIDialogAction.ActionListener { dialog, index -> dialog.dismiss() })
            .show()


    }
}
