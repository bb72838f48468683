package com.tortatix.sport.witgh

import android.app.Dialog
import android.content.Context

/**
 * A consent dialog: its listener hears agree, disagree and the two document links.
 */
open class FirstDialog(context: Context) : Dialog(context) {
    /**
     * This is null until setDialogListener is called. Subclasses call it with ?. so that unset
     * clicks do nothing.
     */
    protected var listener: OnDialogListener? = null

    fun setDialogListener(listener: OnDialogListener) {
        this.listener = listener
    }

    interface OnDialogListener {
        fun onNotAgree()
        fun onAgree()
        fun onUserAgreement()
        fun onPrivacy()
    }
}
