/*
 * Shared helpers for date and number formatting and for login gating.
 */
package com.tortatix.sport.utlis

import android.app.Activity
import android.content.Intent

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.tortatix.sport.AppApplication
import com.tortatix.sport.view.LoginActivity

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Gives today as eight digits: year, month, day.
 */
fun getyyyyMMddStr(): String {
    val data = SimpleDateFormat("yyyyMMdd")
    return data.format(Date())
}

/**
 * Always two decimals with at least one integer digit: 0.5 gives "0.50", and 0.125 rounds
 * half-even to "0.12".
 */
fun getDf(fromat: Double): String {
    return DecimalFormat("#0.00").format(fromat)
}

fun showLoginDialog(activity: Activity) {
    QMUIDialog.MessageDialogBuilder(activity)
        .setMessage("请登录后查看").addAction(
            "登录"
        ) { dialog, index ->
            dialog.dismiss()
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }
        .addAction("取消") { dialog, index -> dialog.dismiss() }
        .show()
}

/**
 * Reads the flag stored by SpUtils.saveIsLogin; fails if AppApplication.instance is null.
 */
fun isLogin(): Boolean {
    return SpUtils.getLogin(AppApplication.instance!!)
}
