/*
 * Shows msg in the dialog_my layout. The listener, which can be set any time before the confirm
 * tap, runs only from the confirm button, while cancel just dismisses.
 */
package com.tortatix.sport.witgh

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tortatix.sport.R

/**
 * A message dialog; its confirm button dismisses it and calls the listener.
 */
class MyDialog(context: Context, private val msg: String, private val type: DialogType) : Dialog(context) {
    private var listener: (() -> Unit)? = null

    fun setDialogListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_my)
        findViewById<TextView>(R.id.tv_dialog_msg).text = msg
        val cancel = findViewById<TextView>(R.id.tv_dialog_cancel)
        // ONLY_BTN_DIALOG is DialogType's only value, so cancel is always hidden.
        cancel.visibility = if (type == DialogType.ONLY_BTN_DIALOG) View.GONE else View.VISIBLE
        cancel.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_dialog_ok).setOnClickListener {
            // Dismissing first means the listener runs with the dialog already closing; with no
            // listener set, the button only dismisses.
            dismiss()
            listener?.invoke()
        }
    }
}
