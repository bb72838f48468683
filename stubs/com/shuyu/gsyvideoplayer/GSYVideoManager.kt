// Stand-in for GSYVideoPlayer's GSYVideoManager (not served here): lets one player play at a time and drives pause, resume, release and leaving fullscreen.
package com.shuyu.gsyvideoplayer

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import java.util.Collections
import java.util.WeakHashMap

object GSYVideoManager {
    /** Every player made so far (weakly held). */
    internal val players: MutableSet<StandardGSYVideoPlayer> = Collections.newSetFromMap(WeakHashMap())

    /** The player started last, or null. */
    var currentPlayer: StandardGSYVideoPlayer? = null
        private set
    val isPlaying get() = currentPlayer?.isPlaying == true
    val isFullscreen get() = players.any { it.isFullscreen }

    private var playingPosition = -1
    private var playingUrl: String? = null

    /** Called by a player about to start: the one playing before it stops. */
    internal fun play(player: StandardGSYVideoPlayer) {
        currentPlayer?.takeIf { it !== player }?.stop()
        currentPlayer = player
        playingPosition = player.playPosition
        playingUrl = player.url
    }

    /** A list row's player bound to the playing position and url takes the playback over, as list rows are reused. */
    internal fun follow(player: StandardGSYVideoPlayer) {
        val playing = currentPlayer ?: return
        if (playing === player || !playing.isPlaying || player.playPosition != playingPosition || player.url != playingUrl) return
        val at = playing.videoView.currentPosition
        player.startPlayLogic()
        player.videoView.seekTo(at)
    }

    /** Puts back a fullscreen player of this context's Activity; false when there is none. */
    @JvmStatic fun backFromWindowFull(context: Context): Boolean {
        val activity = activityOf(context)
        val player = players.firstOrNull { it.isFullscreen && activityOf(it.context) === activity } ?: return false
        player.exitFullscreen()
        return true
    }

    @JvmStatic fun onPause() { currentPlayer?.pause() }

    @JvmStatic fun onResume() { currentPlayer?.resume() }

    @JvmStatic fun releaseAllVideos() {
        players.toList().forEach { it.exitFullscreen(); it.stop() }
        currentPlayer = null
    }

    internal fun activityOf(context: Context?): Activity? =
        context as? Activity ?: (context as? ContextWrapper)?.let { activityOf(it.baseContext) }
}
