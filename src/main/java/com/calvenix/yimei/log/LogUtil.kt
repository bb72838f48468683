/*
 * Routes debug messages to the Logger library and adds two string helpers for log output. The
 * companion's init block configures Logger once with tag "loga", at full level when
 * BuildConfig.Is_Debug is true and at none otherwise. formatJson and decodeUnicode are pure
 * helpers that share no state with the logger.
 */
package com.calvenix.yimei.log

import com.rensanor.basemodule.BuildConfig
import com.orhanobut.logger.LogLevel
import com.orhanobut.logger.Logger

class LogUtil {
    companion object {
        /**
         * Runs when the companion is first initialized, so Logger is configured before d or any
         * other companion call runs.
         */
        init {
            if (BuildConfig.Is_Debug) {
                Logger.init("loga")
                    .hideThreadInfo()
                    .logLevel(LogLevel.FULL)
                    .methodOffset(2)
            } else {
                Logger.init("loga")
                    .hideThreadInfo()
                    .logLevel(LogLevel.NONE)
                    .methodOffset(2)
            }
        }

        fun d(message: String) {
            Logger.d(message)
        }


        /**
         * 格式化Json字符串
         *
         *
         * 只允许{}与[]和,中有换行
         *
         * @param jsonStr json字符串
         * @return 格式化后字符串
         */
        fun formatJson(jsonStr: String): String {
            // Empty input returns at once. The scan does not track quotes, so brackets and commas
            // inside string values also get line breaks.
            if ("" == jsonStr) {
                return ""
            }
            val sb = StringBuilder()
            var last = '0'
            var indent = 0
            //遍历每个字符
            for (itemCurrent in jsonStr) {
                //根据上一个字符、当前字符，确定是否需要换行或缩进
                when (itemCurrent) {
                    '{', '[' -> {
                        sb.append(itemCurrent)
                        sb.append('\n')
                        indent++
                        addIndentBlank(sb, indent)
                    }
                    '}', ']' -> {
                        sb.append('\n')
                        indent--
                        addIndentBlank(sb, indent)
                        sb.append(itemCurrent)
                    }
                    ',' -> {
                        // Only the one previous character is checked, so a comma right after a
                        // backslash stays on its line.
                        sb.append(itemCurrent)
                        //转义的逗号不换行
                        if (last != '\\') {
                            sb.append('\n')
                            addIndentBlank(sb, indent)
                        }
                    }
                    else -> sb.append(itemCurrent)
                }
                last = itemCurrent
            }
            return sb.toString()
        }

        private fun addIndentBlank(sb: StringBuilder, indent: Int) {
            // The inclusive range writes indent + 1 tabs, so {"a":1} gives two tabs before the key
            // and one before the closing brace.
            for (i in 0..indent) {
                sb.append('\t')
            }
        }


        /**
         * unicode编码转汉字字符串
         *
         * @param theString
         * unicode字符串
         * @return 汉字字符串
         */
        fun decodeUnicode(theString: String): String {
            var aChar: Char
            val len = theString.length
            val outBuffer = StringBuffer(len)
            var x = 0
            while (x < len) {
                aChar = theString[x++]
                if (aChar == '\\') {
                    aChar = theString[x++]
                    if (aChar == 'u') {
                        // Read the xxxx
                        var value = 0
                        // Each hex digit shifts value left by 4 bits, so "4e2d" gives 4, 78, 1250,
                        // then 20013 (0x4E2D). A non-hex character still uses up one of the four
                        // positions but adds nothing.
                        for (i in 0..3) {
                            aChar = theString[x++]
                            value = when (aChar) {
                                in '0'..'9' -> (value shl 4) + aChar.code - '0'.code
                                in 'a'..'f' -> (value shl 4) + 10 + aChar.code - 'a'.code
                                in 'A'..'F' -> (value shl 4) + 10 + aChar.code - 'A'.code
                                else -> continue
                            }
                        }
                        outBuffer.append(value.toChar())
                    } else {
                        // Any other escaped character, such as a quote or a backslash, is kept
                        // without its leading backslash.
                        if (aChar == 't') aChar = '\t' else if (aChar == 'r') aChar =
                            '\r' else if (aChar == 'n') aChar = '\n'
                        outBuffer.append(aChar)
                    }
                } else outBuffer.append(aChar)
            }
            return outBuffer.toString()
        }
    }


}
