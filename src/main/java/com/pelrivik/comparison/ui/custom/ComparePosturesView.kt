/*
 * Shows a before and an after posture image side by side, lets drags move them and pinches zoom
 * them together, and exempts a side whose lock button has frozen it. Each image is an
 * ImageDotMappingView looked up by id from the inflated layout. The dot mapping, grid and
 * vertical-line setters pass their values straight on to it. Drag deltas come from consecutive
 * ACTION_MOVE points in onTouchEvent. That method then feeds the same event to the scale detector,
 * whose onScale callback multiplies and clamps each unlocked side's scale.
 */
package com.pelrivik.comparison.ui.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.dalletec.domain.commons.extensions.ratio
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.model.VerticalLineConfig
import com.dalletec.domain.posture.mapping.DotMappingData
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.dotmapping.ImageDotMappingView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ComparePosturesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), ScaleGestureDetector.OnScaleGestureListener {

    private val scaleGestureDetector: ScaleGestureDetector by lazy { ScaleGestureDetector(context, this) }
    /**
     * Position of the previous ACTION_MOVE. It is null whenever the last event was anything else,
     * so the first move of a gesture only records a point.
     */
    private var lastTouchPoint: PointF? = null
    /**
     * When true, drags and pinches leave the before image alone; the before lock button toggles
     * it.
     */
    private var beforeLocked = false
    private var afterLocked = false

    var beforeDotMappingData: DotMappingData? = null
        set(value) {
            requireViewById<ImageDotMappingView>(R.id.beforeImage).setDotMappingData(value)
            requireViewById<ImageDotMappingView>(R.id.beforeImage).setEditable(false)

            // Only fit the view to the first bitmap that is set
            val imageBitmap = value?.imageBitmap
            // The check is on the previous value, so assigning null and then a new bitmap fits the
            // view again.
            if (imageBitmap != null && field == null) {
                fitImageToBitmap(requireViewById(R.id.beforeImage), imageBitmap)
            }

            field = value
        }

    var afterDotMappingData: DotMappingData? = null
        set(value) {
            requireViewById<ImageDotMappingView>(R.id.afterImage).setDotMappingData(value)
            requireViewById<ImageDotMappingView>(R.id.afterImage).setEditable(false)

            val imageBitmap = value?.imageBitmap
            if (imageBitmap != null && field == null) {
                fitImageToBitmap(requireViewById(R.id.afterImage), imageBitmap)
            }
            field = value
        }

    /**
     * Both start at the 0.5 floor used by onScale, so the first pinch can only hold or enlarge the
     * images.
     */
    private var beforeScale = 0.5f
    private var afterScale = 0.5f

    var verticalLineConfig: VerticalLineConfig? = null
        set(value) {
            field = value
            requireViewById<ImageDotMappingView>(R.id.beforeImage).setVerticalLineConfig(value)
            requireViewById<ImageDotMappingView>(R.id.afterImage).setVerticalLineConfig(value)
        }

    var gridConfig: GridConfig? = null
        set(value) {
            field = value
            requireViewById<ImageDotMappingView>(R.id.beforeImage).setGridConfig(value)
            requireViewById<ImageDotMappingView>(R.id.afterImage).setGridConfig(value)
        }

    init {
        inflate(context, R.layout.view_compare_postures, this)
        // Clears the flag that lets a ViewGroup skip its own drawing pass.
        setWillNotDraw(false)

        requireViewById<ImageButton>(R.id.lockBefore).setOnClickListener {
            // Only the flag and visuals change here. The lock takes effect in onTouchEvent and
            // onScale, which read the flag on each event.
            beforeLocked = !beforeLocked
            updateLockState(
                beforeLocked,
                requireViewById<ImageButton>(R.id.lockBefore),
                requireViewById<View>(R.id.beforeImageContainerLock)
            )
        }
        requireViewById<ImageButton>(R.id.lockAfter).setOnClickListener {
            afterLocked = !afterLocked
            updateLockState(
                afterLocked,
                requireViewById<ImageButton>(R.id.lockAfter),
                requireViewById<View>(R.id.afterImageContainerLock)
            )
        }

        requireViewById<ImageDotMappingView>(R.id.beforeImage).scaleX = beforeScale
        requireViewById<ImageDotMappingView>(R.id.beforeImage).scaleY = beforeScale

        requireViewById<ImageDotMappingView>(R.id.afterImage).scaleX = afterScale
        requireViewById<ImageDotMappingView>(R.id.afterImage).scaleY = afterScale
    }

    /**
     * Purely visual: swaps the lock icon, and gives the container a highlighted background while
     * locked and clears it otherwise.
     */
    fun updateLockState(locked: Boolean, lockButton: ImageView, container: View) {
        lockButton.setImageResource(if (locked) R.drawable.ic_lock_locked else R.drawable.ic_lock_unlocked)
        container.background =
            if (locked) ContextCompat.getDrawable(context, R.drawable.container_comparison_locked) else null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var currentTouchPoint: PointF? = null

        // Every other action, including DOWN and UP, leaves currentTouchPoint null. That resets
        // lastTouchPoint below, so a new drag never jumps by the distance from the previous one.
        if (event.action == MotionEvent.ACTION_MOVE) {
            // event.x and event.y are the first pointer's position, so during a pinch the images
            // also follow that finger.
            currentTouchPoint = PointF(event.x, event.y)

            lastTouchPoint?.let { previousTouchPoint ->
                val deltaX = currentTouchPoint.x - previousTouchPoint.x
                val deltaY = currentTouchPoint.y - previousTouchPoint.y

                // Both images get the same delta, and a locked one stays put while the other
                // moves.
                if (!beforeLocked) {
                    requireViewById<ImageDotMappingView>(R.id.beforeImage).translationX += deltaX
                    requireViewById<ImageDotMappingView>(R.id.beforeImage).translationY += deltaY
                }
                if (!afterLocked) {
                    requireViewById<ImageDotMappingView>(R.id.afterImage).translationX += deltaX
                    requireViewById<ImageDotMappingView>(R.id.afterImage).translationY += deltaY
                }
            }
        }

        lastTouchPoint = currentTouchPoint

        // Runs for every event, after the drag handling, so a pinch also updates scale through
        // onScale. Returning true keeps this view receiving the rest of the gesture.
        scaleGestureDetector.onTouchEvent(event)
        return true
    }

    /**
     * Keeps the view's current height, sets its width to that height divided by bitmap.ratio, then
     * shifts it left by part of that width. With height 800 and ratio 2.0 the width is 400, and
     * since 2.0 is not below 1.5, translationX is -400 × 0.5 = -200. With height 600 and ratio 1.2
     * the width is 500 and translationX is -500 × 0.2 = -100. A view not yet laid out has height
     * 0, which gives width 0 and no shift.
     */
    fun fitImageToBitmap(imageView: View, bitmap: Bitmap) {
        val aspectRatio = bitmap.ratio

        imageView.layoutParams.height = imageView.height
        imageView.layoutParams.width = (imageView.height / aspectRatio).toInt()

        if (aspectRatio < 1.5f) {
            imageView.translationX = -imageView.layoutParams.width.toFloat() * abs(aspectRatio - 1.0f)
        } else {
            imageView.translationX = -imageView.layoutParams.width.toFloat() * abs(aspectRatio - 1.5f)
        }
    }

    fun refreshDotMappings() {
        requireViewById<ImageDotMappingView>(R.id.afterImage).refreshDots()
        requireViewById<ImageDotMappingView>(R.id.beforeImage).refreshDots()
    }

    /**
     * The lock buttons are only made visible here; nothing in this class hides them again.
     */
    fun showLockButtons() {
        requireViewById<ImageButton>(R.id.lockAfter).visibility = VISIBLE
        requireViewById<ImageButton>(R.id.lockBefore).visibility = VISIBLE
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        if (!beforeLocked) {
            // The factor is relative to the previous callback, so multiplying accumulates the
            // pinch. Clamping keeps the scale within 0.5 to 5.0; for example, 4.0 × 1.5 = 6.0
            // becomes 5.0.
            beforeScale *= detector.scaleFactor
            beforeScale = max(0.5f, min(beforeScale, 5.0f))

            requireViewById<ImageDotMappingView>(R.id.beforeImage).scaleX = beforeScale
            requireViewById<ImageDotMappingView>(R.id.beforeImage).scaleY = beforeScale
        }

        if (!afterLocked) {
            afterScale *= detector.scaleFactor
            afterScale = max(0.5f, min(afterScale, 5.0f))

            requireViewById<ImageDotMappingView>(R.id.afterImage).scaleX = afterScale
            requireViewById<ImageDotMappingView>(R.id.afterImage).scaleY = afterScale
        }
        return true
    }

    /**
     * Returning true lets the detector go on to deliver onScale calls for this gesture.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {}
}
