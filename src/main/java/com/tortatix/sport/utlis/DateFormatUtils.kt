package com.tortatix.sport.utlis

import java.text.SimpleDateFormat
import java.util.Date

/**
 * getFormatTime takes seconds, not milliseconds. For example, 90 becomes Date(90000), which is
 * formatted in the device's default zone and locale.
 */
object DateFormatUtils {
    /**
     * A time in seconds since the epoch, as yyyy-MM-dd HH:mm.
     */
    fun getFormatTime(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(time * 1000))
}
