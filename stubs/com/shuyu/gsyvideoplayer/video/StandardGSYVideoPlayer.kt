// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served here): a VideoView with title, back and fullscreen views, played through GSYVideoManager.
package com.shuyu.gsyvideoplayer.video

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.shuyu.gsyvideoplayer.GSYVideoManager
import java.io.File

open class StandardGSYVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val videoView = VideoView(context)
    val titleTextView = TextView(context)
    val backButton = ImageView(context)
    val fullscreenButton = ImageView(context)

    var url: String? = null
        private set
    var isPlaying = false
        private set
    var isFullscreen = false
        private set

    private var headers: Map<String, String>? = null
    private var pausedByManager = false
    private var back: Back? = null
    private class Back(val parent: ViewGroup, val index: Int, val params: ViewGroup.LayoutParams, val actionBar: Boolean, val statusBar: Boolean)

    // Values the setX methods keep (plain fields, so no accessor clashes with them); only looping changes playback here.
    @JvmField var playPosition = -1
    @JvmField var autoFullWithSize = false
    @JvmField var releaseWhenLossAudio = true
    @JvmField var showFullAnimation = false
    @JvmField var isTouchWiget = true
    @JvmField var looping = false

    init {
        setBackgroundColor(Color.BLACK)
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        val pad = (8 * resources.displayMetrics.density).toInt()
        val top = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        backButton.setImageResource(android.R.drawable.ic_menu_revert)
        backButton.setPadding(pad, pad, pad, pad)
        titleTextView.setTextColor(Color.WHITE)
        top.addView(backButton)
        top.addView(titleTextView)
        addView(top, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom)
        fullscreenButton.setPadding(pad, pad, pad, pad)
        addView(fullscreenButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        videoView.setOnPreparedListener { it.isLooping = looping }
        videoView.setOnCompletionListener { if (!looping) isPlaying = false }
        GSYVideoManager.players += this
    }

    /** Remembers the url, headers and title; nothing loads until startPlayLogic, and what plays goes on (as in GSY). No cache is kept. */
    fun setUpLazy(url: String, cacheWithPlay: Boolean, cachePath: File?, mapHeadData: Map<String, String>?, title: String): Boolean {
        this.url = url
        headers = mapHeadData
        titleTextView.text = title
        return true
    }

    /** Stops whichever player is playing, then plays this url. */
    fun startPlayLogic() {
        val u = url ?: return
        GSYVideoManager.play(this)
        videoView.setVideoURI(Uri.parse(u), headers)
        videoView.start()
        isPlaying = true
        pausedByManager = false
    }

    /** Moves this player into the Activity's content view at full size. */
    fun startWindowFullscreen(context: Context, actionBar: Boolean, statusBar: Boolean) {
        // This stub moves this same view into the content frame and returns nothing, unlike
        // GSYVideoPlayer, which builds a second player for fullscreen and returns it.
        if (isFullscreen) return
        val activity = GSYVideoManager.activityOf(context) ?: return
        val parent = parent as? ViewGroup ?: return
        back = Back(parent, parent.indexOfChild(this), layoutParams, actionBar, statusBar)
        moveTo(activity.findViewById(android.R.id.content), -1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        if (actionBar) (activity as? AppCompatActivity)?.supportActionBar?.hide()
        if (statusBar) activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        isFullscreen = true
    }

    /** Puts the player back where startWindowFullscreen took it from. */
    fun exitFullscreen() {
        val b = back ?: return
        back = null
        isFullscreen = false
        moveTo(b.parent, minOf(b.index, b.parent.childCount), b.params)
        val activity = GSYVideoManager.activityOf(context) ?: return
        if (b.actionBar) (activity as? AppCompatActivity)?.supportActionBar?.show()
        if (b.statusBar) activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    // Moving the VideoView drops its surface, so the position is kept and playback restarted.
    private fun moveTo(target: ViewGroup, index: Int, params: ViewGroup.LayoutParams) {
        val pos = videoView.currentPosition
        (parent as? ViewGroup)?.removeView(this)
        target.addView(this, index, params)
        // Playback resumes from the kept position only if the player was playing; a paused player
        // stays paused after the move.
        if (isPlaying) {
            videoView.seekTo(pos)
            videoView.start()
        }
    }

    fun pause() {
        if (!isPlaying) return
        videoView.pause()
        isPlaying = false
        pausedByManager = true
    }

    fun resume() {
        if (!pausedByManager) return
        videoView.start()
        isPlaying = true
        pausedByManager = false
    }

    fun stop() {
        videoView.stopPlayback()
        isPlaying = false
        pausedByManager = false
    }

    fun setPlayPosition(position: Int) {
        playPosition = position
        GSYVideoManager.follow(this)
    }
    fun setAutoFullWithSize(value: Boolean) { autoFullWithSize = value }
    fun setReleaseWhenLossAudio(value: Boolean) { releaseWhenLossAudio = value }
    fun setShowFullAnimation(value: Boolean) { showFullAnimation = value }
    fun setIsTouchWiget(value: Boolean) { isTouchWiget = value }
    fun setLooping(value: Boolean) { looping = value }
}
