/*
 * Shows an image with optional grid and vertical-line overlays and draws editable canvas
 * components on top through a CanvasComponentManager. Data is bound only once a ViewPort exists,
 * and that ViewPort is built from the view size in onSizeChanged, so data set before layout is
 * stored and then bound on the next size change. Touches go to the manager only while editable is
 * true, and its callbacks are relayed to the outer listener. Zoom and pan events from a
 * ZoomableView parent update the manager's scale and translation, and the renderCanvas flag lets
 * snapshots be taken with or without the components.
 */
package com.dalletec.presentation.custom.views.dotmapping

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import posture.canvas.CanvasEventListener
import posture.canvas.TouchParams
import com.dalletec.domain.commons.extensions.recycleSafely
import com.dalletec.domain.commons.extensions.viewToBitmap
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.model.VerticalLineConfig
import com.dalletec.domain.posture.component.CanvasComponent
import com.dalletec.domain.posture.mapping.DotMappingData
import com.dalletec.infrastructure.coroutines.launch
import com.dalletec.login_feature.setVisible
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.createTransitionInfo
import com.dalletec.presentation.custom.DotZoomDescriptionView
import com.dalletec.presentation.custom.views.ZoomableView
import com.dalletec.presentation.custom.views.dotmapping.canvas_manager.CanvasComponentManager
import kotlinx.android.synthetic.main.view_image_dot_mapping.view.gridView
import kotlinx.android.synthetic.main.view_image_dot_mapping.view.imagePreview
import kotlinx.android.synthetic.main.view_image_dot_mapping.view.verticalLineView
import app.model.ViewPort

class ImageDotMappingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), CanvasComponentManager.CanvasManagerListener,
    ZoomableView.ZoomListener {

    /**
     * Only assigns the property, so it triggers the same binding and onDataReady callback as the
     * setter.
     */
    companion object {
        @JvmStatic
        fun ImageDotMappingView.applyDotMappingData(data: DotMappingData?) {
            dotMappingData = data
        }
    }

    interface DataSourceListener {
        fun onDataReady()
    }

    private var viewBitmap: Bitmap? = null

    /**
     * Binding runs inside launch. onDataReady fires even when the value is null, or when binding
     * returns early because no ViewPort exists yet.
     */
    var dotMappingData: DotMappingData? = null
        set(value) {
            field = value
            launch {
                value?.run {
                    bindDotMappingData(value)
                }
                dataSourceListener?.onDataReady()
            }
        }

    var listener: CanvasEventListener? = null
    var dataSourceListener: DataSourceListener? = null

    /**
     * Null hides the grid. Drawing the grid is deferred with post, whereas the vertical line below
     * is drawn at once.
     */
    var gridConfig: GridConfig? = null
        set(value) {
            field = value
            gridView.setVisible(value != null)
            gridView.post { gridView.setConfigAndDraw(value) }
        }

    var verticalLineConfig: VerticalLineConfig? = null
        set(value) {
            field = value
            verticalLineView.setVisible(value != null)
            verticalLineView.setConfigAndDraw(value)
        }

    /**
     * A newly assigned description starts hidden and is shown only by a touch move that carries a
     * zoom dot.
     */
    var dotZoomDescription: DotZoomDescriptionView? = null
        set(value) {
            field = value
            field?.visibility = View.GONE
        }

    /**
     * Stays null until the first onSizeChanged, and bindDotMappingData does nothing while it is
     * null.
     */
    private var viewPort: ViewPort? = null
    var renderCanvas = true

    /**
     * The callback invalidates this view so the manager can request a redraw.
     */
    private val canvasComponentManager: CanvasComponentManager by lazy {
        CanvasComponentManager(this) { invalidate() }
    }

    var editable: Boolean = true
    var renderZoom: Boolean = true
        set(value) {
            field = value
            post { invalidate() }
        }

    init {
        View.inflate(context, R.layout.view_image_dot_mapping, this)
        setWillNotDraw(false)
    }

    /**
     * Keeps the container size, scale and translation of the current ViewPort and replaces only
     * lastContainerSizeF, using the size saved in the data or, failing that, the current
     * container. For example, data saved at 1000x800 and bound in a 500x400 view yields
     * containerSizeF 500x400 and lastContainerSizeF 1000x800. deleteMode is passed to the manager
     * as readOnly.
     */
    private fun bindDotMappingData(data: DotMappingData) {
        val transitionInfo = viewPort ?: return

        data.imageBitmap?.let {
            showBitmap(it, false)
        }

        val newImageRect = data.lastContainerSizeF ?: transitionInfo.containerSizeF
        val newTransitionInfo = ViewPort(
            containerSizeF = transitionInfo.containerSizeF,
            scale = transitionInfo.scale,
            translation = transitionInfo.translation,
            lastContainerSizeF = newImageRect
        )
        viewPort = newTransitionInfo
        canvasComponentManager.initComponents(
            viewPort = newTransitionInfo,
            components = data.allComponents,
            transitionComponents = data.allTransitionComponents,
            settings = data.dotSettings,
            readOnly = data.deleteMode,
            angleVisualization = data.angleVisualization,
        )
    }

    /**
     * When no image is shown yet and this is not a first frame, the view is hidden at once and
     * faded back in over 500 ms. With renderZoom on, renderCanvas is cleared so that dispatchDraw
     * skips the components while the zoom snapshot is taken. The previous snapshot is recycled
     * only after a new one has been obtained.
     */
    fun showBitmap(bitmap: Bitmap?, first: Boolean) {
        val alphaAnim = imagePreview.drawable == null && !first
        if (alphaAnim) {
            animate().alpha(0f).setDuration(0).start()
        }
        if (parent is DynamicImageDotMappingView) {
            imagePreview.setNonScaledImageBitmap(bitmap)
        } else {
            imagePreview.setImageBitmap(bitmap)
        }
        if (renderZoom) {
            renderCanvas = false
            viewToBitmap()?.let {
                viewBitmap?.recycleSafely()
                viewBitmap = it
                dotZoomDescription?.setImageBitmap(it)
            }
            renderCanvas = true
        }
        if (alphaAnim) {
            animate().alpha(1f).setDuration(500).start()
        }
    }

    override fun onZoomChanged(scale: Float, translation: PointF) {
        canvasComponentManager.setScale(scale)
        canvasComponentManager.setTranslation(translation)
    }

    /**
     * Components are drawn after the children, so they appear above the image and the overlays.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (renderCanvas) {
            canvasComponentManager.draw(canvas)
        }
    }

    /**
     * Only touches that carry a zoomDot update the description: it is centered on the touch point,
     * shown, and given the dot.
     */
    override fun onTouchMove(touch: TouchParams, pointF: PointF) {
        touch.zoomDot?.also { dot ->
            dotZoomDescription?.let { it.binding.dotImageZoom.centerPreviewOn(pointF) }
            dotZoomDescription?.visibility = View.VISIBLE
            dotZoomDescription?.setDot(dot)
        }
    }

    override fun onComponentSelected(component: CanvasComponent?, state: Boolean) {
        listener?.onComponentSelected(component, state)
    }

    override fun onTouchEnd() {
        dotZoomDescription?.visibility = View.GONE
    }

    override fun onPanEnded(translation: PointF) {
        canvasComponentManager.setTranslation(translation)
    }

    override fun onComponentsChanged(components: List<CanvasComponent>) {
        listener?.onComponentsChanged(components)
    }

    /**
     * Each size change builds a new ViewPort for the new size, and any existing data is bound
     * again so the components follow it.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val parentView = parent
        if (parentView is ZoomableView) {
            parentView.listener = this
        }
        val newTransitionInfo =
            createTransitionInfo(SizeF(w.toFloat(), h.toFloat()))
        viewPort = newTransitionInfo
        dotMappingData?.run {
            bindDotMappingData(dotMappingData!!)
        }
    }

    /**
     * When editable is false, the event is not passed to the manager and false is returned, so the
     * event is not consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return editable && canvasComponentManager.onTouchEvent(event)
    }

    override fun onTextChanged(text: String) {
        listener?.onTextChanged(text)
    }

    override fun onZoomEnded(scale: Float, translation: PointF) {
        canvasComponentManager.setScale(scale)
        canvasComponentManager.setTranslation(translation)
    }

    /**
     * Passing false for withCanvas hides the components for this capture only. Passing true for
     * finishAnimation marks the manager's animation as running before the capture and stops it
     * afterwards.
     */
    fun captureBitmap(withCanvas: Boolean, finishAnimation: Boolean): Bitmap? {
        if (finishAnimation) {
            beginAnimation()
        }
        return if (withCanvas) {
            viewToBitmap().also {
                if (finishAnimation) endAnimation()
            }
        } else {
            renderCanvas = false
            viewToBitmap().also {
                renderCanvas = true
                if (finishAnimation) endAnimation()
            }
        }
    }

    fun beginAnimation(){
        canvasComponentManager.setAnimationRunning(true)
    }

    fun endAnimation(){
        canvasComponentManager.setAnimationRunning(false)
    }
}
