/*
 * FrameLayout that pinch-zooms and drags its first child, the only view it transforms. Two-pointer
 * events feed a ScaleGestureDetector whose onScale clamps the scale to 1..6 and copies it to the
 * child's scaleX and scaleY. One-finger moves shift the child's translation inside the range from
 * computeBounds, and a double tap resets everything. After each handled touch the live scale,
 * translation and child size are written back into config, whose setter reapplies them, waiting
 * for layout if the child has none yet. A ZoomListener receives zoom and pan updates.
 */
package com.dalletec.presentation.custom.views

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.children
import com.dalletec.domain.commons.extensions.scalePoint
import com.dalletec.domain.model.zoom.ZoomConfig
import com.dalletec.presentation.commons.extensions.getSizeF
import com.dalletec.presentation.commons.extensions.getTranslationPoint
import kotlin.math.max
import kotlin.math.min

class ZoomableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ScaleGestureDetector.OnScaleGestureListener {

    var listener: ZoomListener? = null
    /**
     * Restores a saved zoom: the stored translation goes through scalePoint with the config's
     * container size and the child's current size.
     */
    var config: ZoomConfig? = null
        set(value) {
            field = value
            if (value == null) return
            scaleFactor = value.zoomPercentage
            val view = children.firstOrNull() ?: return
            // A laid-out child with no pending layout has a real size; otherwise a one-shot
            // LayoutChangeListener repeats this work after the next layout.
            if (view.isLaidOut && !view.isLayoutRequested) {
                value.translation.scalePoint(value.containerSizeF, view.getSizeF()).also { point ->
                    view.translationX = point.x
                    view.translationY = point.y + pendingTranslationY
                    // The extra offset is used once, then cleared.
                    pendingTranslationY = 0
                    applyScaleToView()
                }
            } else {
                view.addOnLayoutChangeListener(LayoutChangeListener(value, this))
            }
        }

    // Extra vertical offset added once when the next config is applied
    var pendingTranslationY: Int = 0
    var scaleFactor: Float = 1f
        set(value) {
            field = value
            applyScaleToView()
        }
    /**
     * Lazy, so the detector is created on first touch.
     */
    private val scaleGestureDetector: ScaleGestureDetector by lazy {
        ScaleGestureDetector(context, this)
    }
    /**
     * Null between drags, so the first MOVE only records a position.
     */
    private var lastTouch: PointF? = null

    private var lastTapTime = 0L

    // Translation range of a side of the given size at the current scale
    fun computeBounds(size: Int): Pair<Float, Float> {
        // Scaling about the child's centre pushes each edge out by (scale-1)/2*size. For size 100
        // at scale 2 the range is 50..150; at scale 1 it is 0..100.
        val maxVal = size.toFloat()
        val minVal = (scaleFactor - 1) / 2 * maxVal
        val maxVal1 = maxVal + (scaleFactor - 1) / 2 * maxVal
        return minVal to maxVal1
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        // If the detector does not handle a multi-pointer event, it falls through to the
        // one-finger code.
        if (event.pointerCount > 1 && scaleGestureDetector.onTouchEvent(event)) {
            return true
        } else if (event.action == ACTION_MOVE) {
            val point = PointF(event.x, event.y)
            lastTouch?.let { last ->
                val deltaX = point.x - last.x
                val deltaY = point.y - last.y
                val view = children.firstOrNull() ?: return false
                val (minX, maxX) = computeBounds(view.width)
                val newX = view.translationX + deltaX
                // A step is kept only while the left edge stays below minX plus xOffset and the
                // scaled right edge stays beyond maxX minus xOffset, with no clamping. For width
                // 100 at scale 2 (bounds 50..150), newX 40 passes because 40<50 and 240>150.
                if (newX < minX + (config?.xOffset ?: 0)
                    && (newX + (view.width * scaleFactor) > maxX - (config?.xOffset ?: 0))) {
                    view.translationX = newX
                }
                val (minY, maxY) = computeBounds(view.height)
                val newY = view.translationY + deltaY
                if (newY < minY + (config?.yTopOffset ?: 0)
                    && (newY + (view.height * scaleFactor) > maxY - (config?.yBottomOffset ?: 0))) {
                    view.translationY = newY
                }
            }
            lastTouch = point
        } else {
            // Any non-MOVE event, DOWN included, clears the drag anchor, so each drag starts
            // fresh.
            lastTouch = null
        }
        if (event.action == ACTION_UP) {
            val view = children.firstOrNull() ?: return false
            listener?.onPanEnded(view.getTranslationPoint())
        }
        if (event.action == ACTION_DOWN) {
            // A second tap within 400 ms resets the zoom
            val currentTap = System.currentTimeMillis()
            // lastTapTime is not updated on reset, so a third tap within 400 ms of the first
            // resets again.
            if (currentTap - lastTapTime <= 400L) {
                resetZoom(animate = true)
            } else {
                lastTapTime = System.currentTimeMillis()
            }
        }
        // Even a bare DOWN rewrites config, and the setter then reapplies these values and
        // consumes pendingTranslationY.
        val view = children.firstOrNull() ?: return false
        val zoomConfig = config ?: ZoomConfig()
        config = zoomConfig.copy(scaleFactor, PointF(view.translationX, view.translationY), view.getSizeF())
        return true
    }

    /**
     * Returns the child to scale 1 and zero translation, animated over 300 ms or at once, then
     * reports onZoomEnded.
     */
    fun resetZoom(animate: Boolean) {
        val view = children.firstOrNull() ?: return
        if (animate) {
            view.animate()?.apply {
                interpolator = AccelerateDecelerateInterpolator()
                scaleX(1f)
                scaleY(1f)
                translationX(0f)
                translationY(0f)
                duration = 300L
                setListener(object : AnimatorListener {

                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        // scaleFactor is set only at the end, because its setter would snap the
                        // child's scale at once; a cancelled animation leaves it unchanged and
                        // sends no callback.
                        scaleFactor = 1f
                        listener?.onZoomEnded(scaleFactor, children.firstOrNull()?.getTranslationPoint() ?: PointF())
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }?.start()
        } else {
            view.scaleX = 1f
            view.scaleY = 1f
            view.translationX = 0f
            view.translationY = 0f
            scaleFactor = 1f
            listener?.onZoomEnded(scaleFactor, children.firstOrNull()?.getTranslationPoint() ?: PointF())
        }
    }

    fun applyScaleToView() {
        children.firstOrNull()?.apply {
            scaleX = scaleFactor
            scaleY = scaleFactor
        }
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val view = children.firstOrNull() ?: return false
        // The detector gives a per-event ratio, so scale accumulates: 2 × 1.5 = 3, while 5 × 1.5 =
        // 7.5 is clamped to 6.
        scaleFactor *= detector.scaleFactor
        scaleFactor = max(1f, min(scaleFactor, 6f))
        applyScaleToView()
        listener?.onZoomChanged(scaleFactor, view.getTranslationPoint())
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        // Returning true is what lets the detector deliver onScale events.
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        val view = children.firstOrNull() ?: return
        listener?.onZoomEnded(scaleFactor, view.getTranslationPoint())
        // Snaps the child back inside its range. For width 100 at scale 2 (50..150): translation
        // 60 animates to 50; -80 (right edge 120 < 150) animates to -50, whose right edge is 150;
        // 0 (right edge 200) stays put.
        var (minX, maxX) = computeBounds(view.width)
        var (minY, maxY) = computeBounds(view.height)
        if (!(view.translationX > minX)) {
            if (view.translationX + (view.width * scaleFactor) < maxX) {
                minX *= -1
            } else {
                minX = view.translationX
            }
        }
        if (!(view.translationY > minY)) {
            if (view.translationY + (view.height * scaleFactor) < maxY) {
                minY *= -1
            } else {
                minY = view.translationY
            }
        }
        view.animate()?.apply {
            interpolator = AccelerateDecelerateInterpolator()
            translationX(minX)
            translationY(minY)
            duration = 300L
            // The child's ViewPropertyAnimator is shared and keeps its listener, so this clears
            // resetZoom's listener, which would otherwise reset scaleFactor to 1 at the end of the
            // snap.
            setListener(EmptyAnimatorListener())
        }?.start()
    }

    /**
     * onZoomChanged fires on each scale step, onZoomEnded at pinch end or reset, and onPanEnded on
     * finger lift.
     */
    interface ZoomListener {

        fun onZoomChanged(scale: Float, point: PointF)
        fun onZoomEnded(scale: Float, point: PointF)
        fun onPanEnded(point: PointF)
    }

    /**
     * Does the config setter's deferred work once the child is laid out, removing itself first so
     * later layouts do not reapply this config.
     */
    class LayoutChangeListener(
        private val config: ZoomConfig,
        private val zoomable: ZoomableView
    ) : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            view.removeOnLayoutChangeListener(this)
            config.translation.scalePoint(config.containerSizeF, view.getSizeF()).also { point ->
                view.translationX = point.x
                view.translationY = point.y + zoomable.pendingTranslationY
                zoomable.pendingTranslationY = 0
                zoomable.applyScaleToView()
            }
        }
    }

    class EmptyAnimatorListener : AnimatorListener {

        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
}
