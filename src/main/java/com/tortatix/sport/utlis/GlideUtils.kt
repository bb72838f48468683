/*
 * Loads images into ImageViews through Glide.
 */
package com.tortatix.sport.utlis

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide

object GlideUtils {

    fun setImg(context: Context, iv: ImageView, path: String) {
        // Catches only errors raised while the request is built, such as Glide.with on a destroyed
        // activity; later load failures are not caught here.
        try {
            Glide.with(context).load(path).into(iv)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun intoNoPlaceholder(context: Context?, url: String?, imageView: ImageView?) {

    }

    fun intoHead(context: Context?, url: String?, imageView: ImageView?) {

    }

    fun intoNormal(context: Context?, url: String?, imageView: ImageView?) {
        // A null or empty url leaves the view untouched; otherwise context and imageView must be
        // non-null.
        if (!TextUtils.isEmpty(url)) {
            val requestBuilder = Glide.with(context!!).load(url)
            requestBuilder.into(imageView!!)
        }
    }
}
