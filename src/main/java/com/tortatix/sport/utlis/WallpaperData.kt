/*
 * Loads three bundled JSON arrays from assets into typed lists: each method reads the asset to a
 * string via IOUtil and parses it with Gson, whose anonymous TypeToken keeps the element type lost
 * to erasure.
 */
package com.tortatix.sport.utlis

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortatix.sport.base.CommonSense
import com.tortatix.sport.bean.ToolsBean
import com.tortatix.sport.bean.Wallpaper

import java.io.IOException

object WallpaperData {
    /**
     * A missing asset makes AssetManager.open throw IOException; the annotation declares it for
     * Java callers only, though all three methods can throw it.
     */
    @Throws(IOException::class)
    fun getWallpaperData(context: Context): ArrayList<Wallpaper> {
        return Gson().fromJson(
            IOUtil.readInputStreamToString(context.assets.open("json.json")),
            object : TypeToken<ArrayList<Wallpaper>>() {

            }.type
        )
    }

    fun getToolsData(context: Context): ArrayList<ToolsBean> {
        return Gson().fromJson(
            IOUtil.readInputStreamToString(context.assets.open("gj.json")),
            object : TypeToken<ArrayList<ToolsBean>>() {

            }.type
        )
    }

    fun getZxData(context: Context): ArrayList<CommonSense> {
        return Gson().fromJson(
            IOUtil.readInputStreamToString(context.assets.open("zx.json")),
            object : TypeToken<ArrayList<CommonSense>>() {

            }.type
        )
    }
}
