/*
 * Wraps an ExoPlayer bound to a PlayerView and treats playback positions as frame indices of 30
 * ms, keeping registered seek bars and listeners in step with the player. User drags on seek bars
 * go through the throttled safeSeekTo. play() starts a 50 ms timer that pushes progress through
 * the lifecycle scope. Every seekTo sets pendingCapture, so the next STATE_READY event grabs a
 * half-size frame from the TextureView for frame listeners and for the frame-mapping chain in
 * startMapFrames. Player events arrive only between onResume and onPause, and `scope` must be set
 * before timer updates, deferred seeks or frame mapping can run.
 */
package com.dalletec.presentation.custom.views.dotmapping.video

import android.graphics.Bitmap
import android.graphics.Color
import android.view.TextureView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.commons.extensions.recycleSafely
import com.dalletec.domain.commons.extensions.scaleBy
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.DynamicSeekBarView
import com.dalletec.presentation.custom.views.SeekBarProgressListener
import com.dalletec.presentation.custom.views.TaggingSeekBar
import app.haptics.VibrationSink
import java.io.File
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DynamicModelPlayerManager(
    private val playerView: PlayerView,
) : AnalyticsListener, DefaultLifecycleObserver, KoinComponent {
    companion object {
        /**
         * One frame index covers 30 ms: 1000 ms maps to round(33.3) = 33, and index 33 maps back
         * to 990 ms.
         */
        private const val FRAME_IN_MS = 30f
    }

    private val filesUseCase: FilesUseCase by inject()
    internal val vibrator: VibrationSink by inject()

    private val taggingSeekBars = arrayListOf<TaggingSeekBar>()
    private val dynamicSeekBars = arrayListOf<DynamicSeekBarView>()
    /**
     * Released in onDestroy, so it must not be used after the owner's lifecycle is destroyed.
     */
    internal val player = SimpleExoPlayer.Builder(playerView.context).build()
    internal var status = Status.STOPPED
    /**
     * Computed on each read, from the duration at that moment.
     */
    internal val maxDivisionValue get() = player.duration.toFrameIndex()

    private val progressListeners = arrayListOf<ProgressListener>()
    private val frameListeners = arrayListOf<FrameListener>()

    /**
     * Last values sent by notifyProgress, used to skip repeated notifications.
     */
    private var lastFraction: Float? = null
    private var lastStatus: Status? = null

    interface ProgressListener {
        fun onTimelineReady(
            maxValue: Int,
            durationMs: Long,
        )

        fun onProgressChanged(
            progressValue: Int,
            fraction: Float,
            isPlaying: Boolean,
        )
    }

    enum class Status {
        PLAYING,
        PAUSED,
        STOPPED,
    }

    var fractionListener: FractionListener? = null

    /**
     * Latest captured frame, recycled in onDestroy.
     */
    private var lastFrame: Bitmap? = null

    /**
     * Keeps the last rendered content when the player resets, over a transparent shutter.
     */
    init {
        playerView.player = player
        playerView.setShutterBackgroundColor(Color.TRANSPARENT)
        playerView.setKeepContentOnPlayerReset(true)
    }

    private var lastSeekTime: Long = 0
    private var seekJob: Job? = null

    // Seeks at once when the last seek is older than 100 ms, otherwise defers the seek.
    private fun safeSeekTo(progressValue: Int) {
        val now = getNowMillis()
        // lastSeekTime only moves on an immediate seek, so in a fast drag the seeks keep being
        // deferred until 100 ms have passed since the last immediate one.
        val diff = now - lastSeekTime
        if (diff > 100) {
            seekJob?.cancel()
            lastSeekTime = now
            seekTo(progressValue)
            pause()
        } else {
            // Moves the thumbs now, so the bars follow the finger while the player seek waits.
            setSeekBarsProgress(progressValue)
            seekJob?.cancel()
            seekJob = null
            seekJob =
                scope?.launch {
                    // Waits for `diff`, the time since the last immediate seek: a seek 30 ms after
                    // the previous one waits 30 ms. With a null scope the deferred seek is
                    // dropped.
                    delay(diff)
                    seekTo(progressValue)
                    pause()
                }
        }
        // Reports the player's current position, which may not yet reflect the pending seek.
        notifyProgress()
    }

    internal fun pause() {
        status = Status.PAUSED
        player.setPlayWhenReady(false)
        progressTimer?.cancel()
        // Snaps to the nearest frame and requests a capture: a position of 1010 ms gives index 34,
        // so the player seeks to 1020 ms.
        player.currentPosition.toFrameIndex().also { seekTo(it) }
    }

    fun pauseAndNotify() {
        // pause() does not notify listeners by itself.
        pause()
        notifyProgress()
    }

    fun play() {
        // STOPPED is the state at start and after playback ends, so playing from there restarts at
        // frame 0.
        if (status == Status.STOPPED) {
            seekTo(0)
            playerView.post(PlayerStateRunnable(this, 0))
        }
        status = Status.PLAYING

        player.setPlayWhenReady(true)
        // Cancels any earlier timer so that only one ticks.
        progressTimer?.cancel()
        progressTimer =
            Timer().apply {
                scheduleAtFixedRate(
                    object : TimerTask() {
                        override fun run() {
                            // Each 50 ms tick runs on a timer thread and hands the view updates to
                            // the lifecycle scope, which runs them only while started; a null
                            // scope means no ticks take effect.
                            scope?.launchWhenStarted {
                                setSeekBarsProgress(player.currentPosition.toFrameIndex())
                                notifyProgress()
                            }
                        }
                    },
                    Date(),
                    50L,
                )
            }
        notifyProgress()
    }

    fun seekTo(
        progressValue: Int,
        requestFrame: Boolean = true,
    ) {
        // A true value makes the next STATE_READY capture a frame.
        pendingCapture = requestFrame
        setSeekBarsProgress(progressValue)
        // Index 100 gives 3000 ms, and with a 2500 ms duration the seek is clamped to 2500.
        val posMs = (progressValue * FRAME_IN_MS).roundToLong()
        player.seekTo(
            when {
                progressValue < 0 -> 0L
                posMs >= player.duration -> player.duration
                else -> posMs
            },
        )
    }

    fun rewindWithHaptics() {
        vibrator.vibrate(0L, 50L)
        seekTo(0)
    }

    private var mapFramesCallback: ((Bitmap) -> Unit)? = null

    /**
     * Visits the given frame indices in order: each seek's capture is saved to a file and then the
     * next frame is sought. The list must not be empty, because frames[0] is read at once.
     */
    fun startMapFrames(
        frames: List<Int>,
        callback: (Map<Int, File>) -> Unit,
    ) {
        val imagesMap = hashMapOf<Int, File>()
        var lastPositionIndex = 0
        var lastPosition = frames[lastPositionIndex]
        seekTo(lastPosition)
        mapFramesCallback =
            { bitmap ->
                scope?.launch {
                    // Keyed by frame index, so a repeated index replaces the earlier file and the
                    // map holds fewer entries.
                    imagesMap[lastPosition] = filesUseCase.saveBitmap(bitmap)
                    if (lastPositionIndex == frames.lastIndex) {
                        mapFramesCallback = null
                        // Returns to the start without requesting a capture, so the finished chain
                        // does not trigger another save.
                        seekTo(0, requestFrame = false)
                        callback(imagesMap)
                    } else {
                        lastPosition = frames[++lastPositionIndex]
                        seekTo(lastPosition)
                    }
                }
            }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        progressTimer?.cancel()
        lastFrame?.recycleSafely()
        player.release()
    }

    override fun onPause(owner: LifecycleOwner) {
        // The analytics listener is removed while paused, so no state changes or captures are
        // handled in the background.
        player.removeAnalyticsListener(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        player.addAnalyticsListener(this)
    }

    override fun onPlaybackStateChanged(
        eventTime: AnalyticsListener.EventTime,
        playbackState: Int,
    ) {
        when (playbackState) {
            Player.STATE_READY -> {
                // Applies the timeline only once, on the first READY: it publishes the maximum and
                // duration, sets each seek bar's max and forces a first-frame capture.
                if (!maxApplied) {
                    progressListeners.forEach {
                        it.onTimelineReady(maxDivisionValue, player.duration)
                    }
                    taggingSeekBars.forEach {
                        it.max = maxDivisionValue
                    }
                    dynamicSeekBars.forEach {
                        it.max = maxDivisionValue
                    }
                    pendingCapture = true
                    maxApplied = true
                    playerView.post(PlayerStateRunnable(this, 1))
                }
                notifyProgress(true)
                if (pendingCapture) {
                    pendingCapture = false
                    try {
                        // Assumes the video surface is a TextureView. A failed cast or bitmap read
                        // is logged, and pendingCapture is set again so the next READY retries.
                        val bitmap = (playerView.videoSurfaceView as TextureView).bitmap
                        val scaledBitmap = bitmap?.scaleBy(0.5f)
                        if (scaledBitmap != null) {
                            lastFrame = scaledBitmap
                            frameListeners.forEach { it.onFrameCaptured(scaledBitmap) }
                            mapFramesCallback?.invoke(scaledBitmap)
                        }
                    } catch (ex: Exception) {
                        AppHelpers.loggingError(ex, this@DynamicModelPlayerManager)
                        pendingCapture = true
                    }
                }
            }
            Player.STATE_ENDED -> {
                // pause() seeks back to the nearest frame, and STOPPED is set afterwards so the
                // next play() starts from 0.
                pause()
                status = Status.STOPPED
                notifyProgress()
            }
        }
    }

    /**
     * Rounds to the nearest index: 45 ms is 1.5 frames and gives 2.
     */
    private fun Long.toFrameIndex() = (this / FRAME_IN_MS).roundToInt()

    fun addDynamicSeekBar(tsb: DynamicSeekBarView) {
        // The duration is only known once the player has loaded. Until then the max is left alone
        // and is applied on the first READY.
        if (player.duration > 0) {
            tsb.max = maxDivisionValue
        }
        dynamicSeekBars.add(tsb)
        tsb.onProgressChanged =
            { progress, fromUser ->
                if (fromUser) {
                    vibrator.vibrate(0L, 2L)
                    safeSeekTo(progress)
                }
            }
        setSeekBarsProgress(player.currentPosition.toFrameIndex())
    }

    fun addSeekBar(tsb: TaggingSeekBar) {
        if (player.duration > 0) {
            tsb.max = maxDivisionValue
        }
        taggingSeekBars.add(tsb)
        // The TaggingSeekBar layout must contain R.id.internalSeekBar, or `!!` throws.
        tsb.findViewById<AppCompatSeekBar>(R.id.internalSeekBar)!!
            .setOnSeekBarChangeListener(SeekBarProgressListener { progress, fromUser ->
                if (fromUser) {
                    safeSeekTo(progress)
                }
            })
        setSeekBarsProgress(player.currentPosition.toFrameIndex())
    }

    private var progressTimer: Timer? = null

    private var pendingCapture = false

    /**
     * Set on the first READY and never cleared.
     */
    private var maxApplied = false

    internal fun notifyProgress(force: Boolean = false) {
        val progressValue = player.currentPosition.toFrameIndex()
        // With a maximum of 100, index 33 gives 0.33. A maximum of 0 makes the float division
        // yield NaN or Infinity.
        val fraction = progressValue.toFloat() / maxDivisionValue
        // Skips the notification when neither the fraction nor the status changed, unless forced.
        if (lastFraction == fraction && lastStatus == status && !force) {
            return
        }
        fractionListener?.onFractionChanged(fraction)
        progressListeners.forEach {
            it.onProgressChanged(
                progressValue = progressValue,
                fraction = fraction,
                isPlaying = status == Status.PLAYING,
            )
        }
        lastFraction = fraction
        lastStatus = status
    }

    /**
     * Needed by timer ticks, deferred seeks and frame mapping. Each of them does nothing while it
     * is null.
     */
    var scope: LifecycleCoroutineScope? = null

    /**
     * Only moves the seek bars and leaves the player untouched.
     */
    private fun setSeekBarsProgress(progress: Int) {
        taggingSeekBars.forEach { it.progress = progress }
        dynamicSeekBars.forEach { it.progress = progress }
    }

    fun addProgressListener(listener: ProgressListener) {
        progressListeners += listener
    }

    fun removeSeekBar(tsb: TaggingSeekBar) {
        taggingSeekBars.remove(tsb)
    }

    fun removeProgressListener(listener: ProgressListener) {
        progressListeners -= listener
    }

    fun addFrameListener(listener: FrameListener) {
        frameListeners += listener
    }

    fun removeFrameListener(listener: FrameListener) {
        frameListeners -= listener
    }

    fun interface FractionListener {
        fun onFractionChanged(fraction: Float)
    }

    fun interface FrameListener {
        fun onFrameCaptured(frameBitmap: Bitmap)
    }

    /**
     * The JVM name keeps this public function from clashing with the private Long extension, which
     * has the same signature.
     */
    @JvmName("frameIndexOf")
    fun toFrameIndex(positionMs: Long): Int = positionMs.toFrameIndex()

    // Seeks to a frame given as a number, the first one for a negative number.
    fun seekToOrDefault(frame: Long) = seekTo(frame.coerceAtLeast(0L).toInt())
}
