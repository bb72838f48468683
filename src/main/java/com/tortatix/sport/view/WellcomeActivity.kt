/*
 * Runs the splash flow. After a 1250 ms delay, it shows the consent dialog on first launch;
 * otherwise it goes straight to the permission request, then fetches the app config and opens
 * MainActivity. Agreeing stores the first-launch flag as false and goes on to permissions, while
 * declining finishes the activity. Every permission result leads to loadAppConfig, and a failed
 * config request still opens MainActivity.
 */
package com.tortatix.sport.view

import android.Manifest
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.crush.skipupdate.SplashRequest
import com.tortatix.sport.http.RetrofitUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tortatix.sport.MainActivity
import com.tortatix.sport.R
import com.tortatix.sport.base.BaseViewActivity
import com.tortatix.sport.utlis.SpUtils
import com.tortatix.sport.view.mine.PrivacyActivity
import com.tortatix.sport.witgh.DialogType
import com.tortatix.sport.witgh.FirstDialog
import com.tortatix.sport.witgh.MyDialog
import com.tortatix.sport.witgh.NewFirstDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WellcomeActivity : BaseViewActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_wellcome
    }


    override fun initView() {
        // initView is overridden without calling super, so only runApp runs here.
        runApp()
    }


    private fun runApp() {
        Handler(Looper.getMainLooper())
            .postDelayed({
                if (SpUtils.getFirst(this)) {
                    showFirstDialog()
                } else {
                    initPermission()
                }

            }, 1250)
    }


    /**
     * 权限处理
     */
    private fun initPermission() {
        val rxPermission = RxPermissions(this)
        rxPermission
            .request(
                Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .subscribe({
                // The value is true only when every requested permission was granted. A denial
                // adds a toast but otherwise takes the same path.
                if (it) {
                    loadAppConfig()
                } else {
                    loadAppConfig()
                    showToast("您没有授权应用必要的权限，请在设置中打开授权")
                }
            }, {
            })
    }

    private fun showFirstDialog() {
        val dialog = NewFirstDialog(this, getString(R.string.app_name))
        dialog.setDialogListener(object : FirstDialog.OnDialogListener {
            override fun onNotAgree() {
                finish()
            }

            override fun onAgree() {
                SpUtils.saveIsFirst(false, this@WellcomeActivity)
                initPermission()
            }

            override fun onUserAgreement() {
                PrivacyActivity.startActivity(this@WellcomeActivity, PrivacyActivity.TYPE_AGREEMENT)
            }

            override fun onPrivacy() {
                val intent =Intent(this@WellcomeActivity, WebViewActivity::class.java)
                // The privacy policy is a bundled asset page, opened in WebViewActivity through
                // its url extra.
                intent.putExtra("url","file:///android_asset/隐私政策.html")
                intent.putExtra("type",0)
                startActivity(intent)
            }

        })
        dialog.show()
    }


    private fun showDialog() {
        val dialog = MyDialog(
            this@WellcomeActivity,
            "您需要同意" + this.resources.getString(R.string.app_name) + "《用户协议》与《隐私政策》，才可以使用相关服务",
            DialogType.ONLY_BTN_DIALOG
        )
        dialog.setDialogListener {
            showFirstDialog()
        }
        dialog.show()
    }

    fun loadAppConfig() {
        // The Retrofit instance is set up before Api() is used for the config request.
        RetrofitUtil.getInstance().initRetrofit()

        RetrofitUtil.getInstance().Api().getAppConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // SplashRequest.init receives the config response and a callback. MainActivity is
                // opened and this activity finished only when that callback runs.
                SplashRequest.init(this, it) {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }, {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            })
    }
}
