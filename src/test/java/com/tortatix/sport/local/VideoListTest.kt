/*
 * Plays the yoga video list end to end. Each row shows a title from the yoga array and a player
 * holding the matching url from the video array. Tapping a row's start button makes that player
 * current and stops any other. The test then enters fullscreen, leaves it with the back key, and
 * pauses and resumes with the activity. After the activity is destroyed, no player is current and
 * every row's video view is stopped.
 */
package com.tortatix.sport.local

import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.tortatix.sport.R
import com.tortatix.sport.texts
import com.tortatix.sport.view.VideoListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
class VideoListTest {
    @Test
    @Config(qualifiers = "h1100dp")
    fun yogaRowsPlayOneAtATimeGoFullscreenAndFollowTheScreen() {
        val c = Robolectric.buildActivity(VideoListActivity::class.java).setup()
        val a = c.get()
        shadowOf(a.mainLooper).idle()
        assertEquals(listOf("瑜伽"), texts(a.findViewById(R.id.title_s)))
        val rv = a.findViewById<RecyclerView>(R.id.recycler_video)
        val titles = a.resources.getStringArray(R.array.yoga)
        val videos = a.resources.getStringArray(R.array.video)
        fun row(p: Int) = rv.findViewHolderForAdapterPosition(p)!!.itemView
        fun player(p: Int) = row(p).findViewById<StandardGSYVideoPlayer>(R.id.gsyVideoPlayer)
        assertEquals(titles.toList(), titles.indices.map { texts(row(it).findViewById(R.id.tv_title)).single() })
        assertEquals(videos.toList(), titles.indices.map { player(it).url })
        val players = titles.indices.map { player(it) }

        // Rows are tapped as 1, 2, then 0. Each tap is checked right after the click and again
        // after the looper drains. At that point only the tapped row hides both its start button
        // and its fm view, and every other row shows both.
        val tapped = listOf(1, 2, 0).map { n ->
            val p = player(n)
            row(n).findViewById<View>(R.id.iv_start).performClick()
            assertSame(p, GSYVideoManager.currentPlayer)
            assertEquals(videos[n], p.url)
            assertEquals(players.map { it === p }, players.map { it.isPlaying })
            shadowOf(a.mainLooper).idle()
            assertEquals(1, players.count { it.isPlaying })
            assertTrue(player(n).isPlaying)
            assertEquals(titles.indices.map { it != n }, titles.indices.map { p ->
                listOf(R.id.iv_start, R.id.fm).map { row(p).findViewById<View>(it).visibility == View.VISIBLE }.distinct().single() })
            p
        }
        // Guards against player() returning the same object for different rows.
        assertTrue(tapped.distinct().size > 1)

        val p = GSYVideoManager.currentPlayer!!
        // home is the row container the player must return to when fullscreen ends.
        val home = p.parent
        p.fullscreenButton.performClick()
        assertSame(a.findViewById(android.R.id.content), p.parent)
        assertTrue(GSYVideoManager.isFullscreen)
        assertTrue(a.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        // Sends a down then up key event, as a real key press does. The first back only leaves
        // fullscreen, and the second finishes the activity.
        fun back() = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { a.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        back()
        assertFalse(GSYVideoManager.isFullscreen)
        assertSame(home, p.parent)
        assertFalse(a.isFinishing)
        assertTrue(p.isPlaying)

        // Playback follows the activity: pausing it pauses GSYVideoManager, and resuming restarts
        // playback.
        c.pause()
        assertFalse(GSYVideoManager.isPlaying)
        c.resume()
        assertTrue(GSYVideoManager.isPlaying)
        back()
        assertTrue(a.isFinishing)
        c.pause().stop().destroy()
        assertNull(GSYVideoManager.currentPlayer)
        // Every player's video view must end in the STOP state, not only the one that played last.
        assertEquals(players.map { ShadowVideoView.STOP }, players.map { shadowOf(it.videoView).currentVideoState })
    }
}
