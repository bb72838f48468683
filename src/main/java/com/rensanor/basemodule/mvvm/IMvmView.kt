package com.rensanor.basemodule.mvvm

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * What a view model's SharedData events reach in its view.
 */
interface IMvmView {
    fun showLoading()
    fun hideLoading()
    fun showToast(msg: String) {
        // Implementers must be a Fragment or a Context, or the cast throws. requireContext also
        // throws once the fragment is detached.
        val context = if (this is Fragment) requireContext() else this as Context
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
