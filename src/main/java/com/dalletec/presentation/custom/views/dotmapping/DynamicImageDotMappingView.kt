/*
 * Wraps an ImageDotMappingView together with an ExoPlayer view so that video frames can serve as
 * the image under the dot-mapping canvas. Most public properties are stored here and forwarded to
 * the inner view, which does all drawing and touch handling. Frames captured by the
 * DynamicModelPlayerManager arrive in onFrameCaptured and are pushed into the inner view, while
 * the progress callbacks do nothing. The layout is inflated in init, before any setter can run,
 * because every setter reaches the inflated children.
 */
package com.dalletec.presentation.custom.views.dotmapping

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import posture.canvas.CanvasEventListener
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.model.VerticalLineConfig
import com.dalletec.domain.posture.mapping.DotMappingData
import com.dalletec.login_feature.loadVideo
import com.dalletec.posture.R
import com.dalletec.presentation.custom.DotZoomDescriptionView
import com.dalletec.presentation.custom.views.ZoomableView
import com.dalletec.presentation.custom.views.dotmapping.video.DynamicModelPlayerManager
import kotlinx.android.synthetic.main.view_dynamic_image_dot_mapping.view.exoPlayer
import kotlinx.android.synthetic.main.view_dynamic_image_dot_mapping.view.imageDotMappingView
import kotlinx.android.synthetic.main.view_image_dot_mapping.view.imagePreview
import java.io.File

class DynamicImageDotMappingView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), DynamicModelPlayerManager.ProgressListener,
    DynamicModelPlayerManager.FrameListener {

    var dotMappingData: DotMappingData? = null
        set(value) {
            field = value
            imageDotMappingView.dotMappingData = value
        }

    var listener: CanvasEventListener? = null
        set(value) {
            field = value
            imageDotMappingView.listener = value
        }

    /**
     * A null file leaves the player untouched; only a non-null file is handed to loadVideo.
     */
    var videoFile: File? = null
        set(value) {
            field = value
            if (value != null) {
                exoPlayer.loadVideo(value)
            }
        }

    var dataSourceListener: ImageDotMappingView.DataSourceListener? = null
        set(value) {
            field = value
            imageDotMappingView.dataSourceListener = value
        }

    var dotZoomDescription: DotZoomDescriptionView? = null
        set(value) {
            field = value
            imageDotMappingView.dotZoomDescription = value
        }

    var gridConfig: GridConfig? = null
        set(value) {
            field = value
            imageDotMappingView.gridConfig = value
        }

    var verticalLineConfig: VerticalLineConfig? = null
        set(value) {
            field = value
            imageDotMappingView.verticalLineConfig = value
        }

    /**
     * Null counts as true for both flags, so only an explicit false turns off zoom rendering and
     * editing together.
     */
    var renderZoom: Boolean? = null
        set(value) {
            field = value
            imageDotMappingView.renderZoom = value ?: true
            imageDotMappingView.editable = value ?: true
        }

    /**
     * Created on first use, which is the listener registration in init, after the layout is
     * inflated and the player is attached.
     */
    val playerManager: DynamicModelPlayerManager by lazy {
        DynamicModelPlayerManager(exoPlayer)
    }

    init {
        View.inflate(context, R.layout.view_dynamic_image_dot_mapping, this)
        setWillNotDraw(false)

        // Target buffer bytes, time over size and the back buffer keep the builder's defaults
        // (-1, true, 0, false).
        val loadControl = DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, 65536))
            .setBufferDurationsMs(50000, 50000, 2500, 5000)
            .build()

        // The load control built above keeps between 50 s and 50 s buffered, starts playback after
        // 2.5 s, or after 5 s following a rebuffer, and allocates 64 KiB segments that are trimmed
        // on reset.
        val playerBuilder = SimpleExoPlayer.Builder(context)
        playerBuilder.setLoadControl(loadControl)
        exoPlayer.setPlayer(playerBuilder.build())

        playerManager.addProgressListener(this)
        playerManager.addFrameListener(this)
    }

    /**
     * Passing true as first skips the fade-in in showBitmap. The preview drawable is cleared only
     * after showBitmap has used it, including for the zoom snapshot when renderZoom is on.
     */
    override fun onFrameCaptured(image: Bitmap) {
        imageDotMappingView.showBitmap(image, true)
        imageDotMappingView.imagePreview.setImageDrawable(null)
    }

    override fun onTimelineReady(position: Int, duration: Long) {}
    override fun onProgressChanged(position: Int, progress: Float, fromUser: Boolean) {}

    /**
     * Zoom and pan events from a ZoomableView parent go straight to the inner view, which owns the
     * canvas manager.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val parentView = parent
        if (parentView is ZoomableView) {
            parentView.listener = imageDotMappingView
        }
    }
}
