package com.tortatix.sport.local

import com.calvenix.yimei.log.LogUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LogUtilTest {
    @Test
    fun dLogsThroughLogger() {
        LogUtil.d("hello log")
        // LogUtil logs under the tag "loga".
        assertTrue(ShadowLog.getLogsForTag("loga").any { it.msg.contains("hello log") })
    }

    @Test
    fun formatJsonBreaksAndIndentsAfterBracketsAndCommas() {
        assertEquals("", LogUtil.formatJson(""))
        // Lines break after brackets and bare commas; the escaped comma inside "x\,y" is left in
        // place.
        assertEquals("{\n\t\t\"a\":[\n\t\t\t1,\n\t\t\t2\n\t\t],\n\t\t\"b\":\"x\\,y\"\n\t}",
            LogUtil.formatJson("{\"a\":[1,2],\"b\":\"x\\,y\"}"))
    }

    @Test
    fun decodeUnicodeTurnsEscapesIntoCharacters() {
        // Covers lower- and upper-case hex digits, the \t \n \r escapes, and plain text between
        // them.
        assertEquals("运动\tA\nB\rC-Ax", LogUtil.decodeUnicode("\\u8fd0\\u52A8\\tA\\nB\\rC-\\u0041x"))
    }
}
