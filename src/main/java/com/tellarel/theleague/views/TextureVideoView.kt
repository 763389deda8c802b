/*
 * Plays a video from a path on this view's own surface, using a matrix to keep the video's shape.
 * setDataSource resets the shared MediaPlayer and prepares it asynchronously. The prepared
 * callback goes to the PreparedListener, and size callbacks recompute the transform. The surface
 * callbacks control the player's lifetime: a destroyed texture stops and releases the player, and
 * a new texture rebuilds it from the remembered dataPath.
 */
package com.tellarel.theleague.views

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import timber.log.Timber
import java.io.IOException

class TextureVideoView : TextureView, TextureView.SurfaceTextureListener {

  private var mediaPlayer: MediaPlayer? = null

  private var videoWidth: Int = 0
  private var videoHeight: Int = 0

  private var listener: PreparedListener? = null

  private var videoSurface: Surface? = null
  /**
   * Last path given to setDataSource, kept so a player rebuilt in onSurfaceTextureAvailable can
   * load it again.
   */
  private var dataPath: String? = null

  constructor(context: Context) : super(context) {
    initialize()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initialize()
  }

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    initialize()
  }

  /**
   * Creates the player on first use; otherwise reset returns it to the idle state MediaPlayer
   * needs before a new data source.
   */
  private fun resetPlayer() {
    when (mediaPlayer) {
      null -> mediaPlayer = MediaPlayer()
      else -> mediaPlayer!!.reset()
    }
  }

  private fun initialize() {
    surfaceTextureListener = this

    resetPlayer()
  }

  private fun prepare() {
    try {
      // Preparation completes in the background and ends in handlePrepared; an
      // IllegalStateException is only logged.
      mediaPlayer!!.prepareAsync()
    } catch (exception: IllegalStateException) {
      Timber.d("TextureVideoView prepare failed", exception.message)
    }

    mediaPlayer!!.setOnVideoSizeChangedListener { player, width, height -> handleVideoSizeChanged(player, width, height) }
    mediaPlayer!!.setOnPreparedListener { player -> handlePrepared(player) }
  }

  private fun handleVideoSizeChanged(player: MediaPlayer, width: Int, height: Int) {
    videoWidth = width
    videoHeight = height
    updateTransform()
  }

  private fun handlePrepared(player: MediaPlayer) {
    listener?.onPrepared()
  }

  // Scales around the view's center so the video keeps its aspect ratio while covering the view.
  private fun updateTransform() {
    val viewWidth = width.toFloat()
    val viewHeight = height.toFloat()

    val scaleX = viewWidth / videoWidth
    val scaleY = viewHeight / videoHeight

    val pivotPointX = (viewWidth / 2).toInt()
    val pivotPointY = (viewHeight / 2).toInt()

    val matrix = Matrix()

    if (videoWidth >= viewWidth && videoHeight >= viewHeight ||
            videoWidth <= viewWidth && videoHeight <= viewHeight) {
      // With a 1000x1000 view and a 2000x1000 video, scaleX is 0.5 and scaleY 1, so x is stretched
      // by 2 around the center and the sides are cropped.
      if (scaleX < scaleY) {
        matrix.setScale(scaleY / scaleX, 1f, pivotPointX.toFloat(), pivotPointY.toFloat())
      } else {
        matrix.setScale(1f, scaleX / scaleY, pivotPointX.toFloat(), pivotPointY.toFloat())
      }
    } else if (viewWidth > videoWidth) {
      matrix.setScale(1f, scaleX / scaleY, pivotPointX.toFloat(), pivotPointY.toFloat())
    } else if (viewHeight > videoHeight) {
      matrix.setScale(scaleY / scaleX, 1f, pivotPointX.toFloat(), pivotPointY.toFloat())
    }

    setTransform(matrix)
  }

  val isPlaying: Boolean
    get() = when (mediaPlayer) {
      null -> false
      else -> mediaPlayer!!.isPlaying
    }

  fun playMuted() {
    mediaPlayer!!.setVolume(0f, 0f)
    mediaPlayer!!.start()
  }

  fun stopPlayback() {
    if (mediaPlayer!!.isPlaying) {
      try {
        mediaPlayer!!.pause()
        mediaPlayer!!.seekTo(0)
      } catch (exception: Exception) {
        Timber.d("TextureVideoView stop failed: $exception")
      }

    }
  }

  fun mute() {
    if (mediaPlayer != null) {
      mediaPlayer!!.setVolume(0f, 0f)
    }
  }

  fun unmute() {
    if (mediaPlayer != null) {
      mediaPlayer!!.setVolume(1f, 1f)
    }
  }

  override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
    // Releases the Surface from an earlier texture before wrapping the new one.
    videoSurface?.release()
    videoSurface = Surface(surface)

    // A player nulled by onSurfaceTextureDestroyed is recreated here with the last data source.
    if (mediaPlayer == null) {
      mediaPlayer = MediaPlayer()
      dataPath?.let { setDataSource(it) }
    }

    mediaPlayer!!.setSurface(videoSurface)
  }

  /**
   * Returning true lets the TextureView release the SurfaceTexture; the player is released too and
   * must be rebuilt.
   */
  override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
    if (mediaPlayer != null) {
      mediaPlayer!!.stop()
      mediaPlayer!!.release()
      mediaPlayer = null
    }

    videoSurface?.release()
    videoSurface = null

    return true
  }

  override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

  override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

  fun setDataSource(path: String?) {
    // An IOException from the path is only printed, leaving the player unprepared.
    dataPath = path
    resetPlayer()

    try {
      mediaPlayer!!.setDataSource(path)
      prepare()
    } catch (e: IOException) {
      e.printStackTrace()
    }

  }

  fun setListener(listener: PreparedListener?) {
    this.listener = listener
  }

  fun setLooping(shouldLoop: Boolean) {
    mediaPlayer!!.isLooping = shouldLoop
  }

  interface PreparedListener {
    fun onPrepared()
  }
}
