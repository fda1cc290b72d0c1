/*
 * Draws a level gauge: an outer ring, a crosshair and a bubble that follows the device's averaged
 * pitch and roll. The orientation sensor callback turns each reading into angles and smooths them
 * with two moving averages, whose window is sized from a sampling state driven by a one-second
 * timer. It then checks whether both axes are inside a small centre zone, tells listeners, moves
 * the bubble and redraws. onSizeChanged lays out the ring and lines, and the lifecycle handlers
 * register and unregister the sensors and cancel the timer.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.graphics.Canvas
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dravonor.model3d.DensityUtils
import com.dalletec.domain.mylittlecanvas.shape.CircleShape
import com.dalletec.posture.R
import com.dalletec.presentation.commons.MovingAverage
import com.dalletec.presentation.commons.OrientationSensor
import com.dalletec.presentation.commons.SamplingState
import com.dalletec.presentation.commons.SamplingTask
import com.dalletec.presentation.commons.extensions.getThemeColor
import orientation.OrientationAngles
import shapes.LineShape
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * Alignment overlay that moves a bubble according to the device orientation.
 * The bubble turns green when both averaged angles are within a small zone around the centre.
 */
class CameraAlignView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0), LifecycleObserver {
    init {
        setWillNotDraw(false)
    }

    private val orientationSensor: OrientationSensor
    private val verticalLine = LineShape()
    private val horizontalLine = LineShape()
    private val bubble = CircleShape()
    private val outerRing = CircleShape()
    /**
     * Set in onSizeChanged; while it is 0 the alignment zone has radius 0 and no reading counts as
     * aligned.
     */
    private var halfHeight = 0f
    /** Whether the camera is currently aligned within the acceptable angle range. */
    var aligned = false
    /** Registered listeners notified on alignment state changes. */
    val listeners = mutableListOf<AlignListener>()
    @JvmField var pitchAngle = 0f
    private var samplingState: SamplingState? = null

    interface AlignListener {
        /** Called whenever the averaged angles change, regardless of alignment state. */
        fun onAngleChanged(roll: Float, pitch: Float)
        /** Called when the camera transitions out of the aligned state. */
        fun onMisaligned()
        /** Called when the camera transitions into the aligned state. */
        fun onAligned()
    }

    /** Maps an angle in degrees onto a distance for the given screen dimension. */
    fun angleToScreen(screenDim: Int, angle: Float): Float {
        // The result is divided by the density, e.g. width 1080 px at density 3 gives 360, so a 9
        // degree roll maps to 36.
        return angle / 90f * (screenDim / (1 * context.resources.displayMetrics.density))
    }

    init {
        val averageFront = MovingAverage()
        val averageSide = MovingAverage()
        // The sampling state is driven by a task scheduled every 1000 ms, and its averageDelta
        // sizes the averaging windows below.
        val frequency = SamplingState().also {
            samplingState = it
            it.timer.scheduleAtFixedRate(SamplingTask(it), 0L, 1000L)
        }
        // Captured by the callback and changed only on alignment transitions, so the last chosen
        // colours are reapplied on every reading.
        var littleCircleColor = getThemeColor(R.color.md_red_500)
        var bigCircleColor = getThemeColor(R.color.md_black_1000)
        orientationSensor = OrientationSensor(context)
        // Sensors are registered here already, before any ON_RESUME.
        orientationSensor.registerSensors()
        orientationSensor.onOrientationChanged = listener@{ accVals, magVals ->
            if (!isEnabled) return@listener
            if (null != accVals) {
                val angles = if (magVals != null) {
                    // Rotation matrix approach when magnetic values are available (azimuth/pitch/roll)
                    val R = FloatArray(9)
                    val I = FloatArray(9)
                    val inclinationDegrees = FloatArray(3)
                    SensorManager.getRotationMatrix(R, I, accVals, magVals)

                    // Remap the device axes before reading the orientation.
                    val remapped = FloatArray(9)
                    SensorManager.remapCoordinateSystem(
                        R,
                        SensorManager.AXIS_X,
                        SensorManager.AXIS_Z,
                        remapped
                    )
                    // getOrientation fills the array with radians in azimuth, pitch, roll order,
                    // converted to degrees below.
                    SensorManager.getOrientation(remapped, inclinationDegrees)
                    OrientationAngles(
                        inclinationDegrees[0] * (180f / Math.PI).toFloat(),
                        inclinationDegrees[1] * (180f / Math.PI).toFloat(),
                        inclinationDegrees[2] * (180f / Math.PI).toFloat()
                    )
                } else {
                    // Fallback: derive pitch and roll from the gravity vector alone
                    val gx = accVals[0]
                    val gy = accVals[1]
                    val gz = accVals[2]
                    // Upright in portrait, gravity (0, 9.81, 0) gives atan2(-9.81, 0) = -90, so
                    // pitch 0 and roll 0; lying flat, gravity (0, 0, 9.81) gives pitch 90.
                    val pitch = (atan2(-gy, gz) * 180f / Math.PI).toFloat() + 90
                    val roll = (atan2(gx, sqrt(gy * gy + gz * gz)) * 180f / Math.PI).toFloat()
                    OrientationAngles(0f, pitch, roll)
                }

                // Size the averaging windows from the sampling rate to smooth the readings.
                frequency.currentValue++
                val averageDelta: Int = frequency.averageDelta.toInt()
                // Integer division, e.g. an averageDelta of 30 gives a window of 10 samples.
                val winSize = averageDelta / 3
                averageSide.windowSize = winSize
                averageFront.windowSize = winSize
                averageSide.addSample(angles.roll)
                averageFront.addSample(angles.pitch)

                val averagePitch = averageFront.average
                val rollAngle = averageSide.average
                val dx = angleToScreen(this.width, rollAngle)
                val dy = angleToScreen(this.height, averagePitch)

                // Determine alignment: both axes near center (<4% of half the view height)
                val zoneRadius = halfHeight * 0.04f / context.resources.displayMetrics.density
                val newAligned = abs(dx) < zoneRadius && abs(dy) < zoneRadius
                // Listeners get onAligned or onMisaligned only when the state changes, not on each
                // reading.
                if (newAligned != aligned) {
                    aligned = newAligned
                    if (aligned) {
                        littleCircleColor = getThemeColor(R.color.md_green_600)
                        bigCircleColor = getThemeColor(R.color.md_green_600)
                        listeners.forEach { it.onAligned() }
                    } else {
                        littleCircleColor = getThemeColor(R.color.md_red_500)
                        bigCircleColor = getThemeColor(R.color.md_black_1000)
                        listeners.forEach { it.onMisaligned() }
                    }
                }
                // Always notify listeners with the current averaged angles.
                listeners.forEach { it.onAngleChanged(rollAngle, averagePitch) }
                // Bubble position uses pixels directly, unlike angleToScreen: ±90 degrees reaches
                // the view edges, e.g. roll 45 on a 1080 px width gives x 810.
                val centerX = rollAngle / 90f * (this.width / 2) + this.width / 2
                val centerY = averagePitch / 90f * (this.height / 2) + this.height / 2
                bubble.moveX(centerX)
                bubble.moveY(centerY)
                bubble.setFillColor(littleCircleColor)
                outerRing.strokeColor = bigCircleColor
                outerRing.setFillColor(getThemeColor(R.color.md_white_1000))
                invalidate()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // When disabled, draw the bubble centred and in grey.
        if (!isEnabled) {
            bubble.moveX((this.width / 2).toFloat())
            bubble.moveY((this.height / 2).toFloat())
            bubble.setFillColor(getThemeColor(R.color.md_blue_grey_500))
            outerRing.strokeColor = getThemeColor(R.color.md_blue_grey_500)
            outerRing.setFillColor(getThemeColor(R.color.md_blue_grey_300))
        }
        // Ring first, then lines, then the bubble on top.
        outerRing.draw(canvas)
        verticalLine.draw(canvas)
        horizontalLine.draw(canvas)
        bubble.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        halfHeight = height * 1f / 2
        bubble.setRadius(DensityUtils.dpToPx(6f))
        bubble.setFillColor(getThemeColor(R.color.md_red_500))
        // The ring's radius is half the height and it is centred in the view, so it touches the
        // top and bottom edges.
        outerRing.setRadius(halfHeight)
        outerRing.centerX = this.width * 1f / 2
        outerRing.centerY = this.height * 1f / 2
        outerRing.strokeWidth = DensityUtils.dpToPx(2f)
        outerRing.strokeColor = getThemeColor(R.color.md_black_1000)
        outerRing.setFillColor(getThemeColor(R.color.md_white_1000))
        verticalLine.startX = this.width * 1f / 2
        verticalLine.endX = this.width * 1f / 2
        verticalLine.startY = 0f
        verticalLine.endY = this.height * 1f
        verticalLine.setStrokeWidth(DensityUtils.dpToPx(1f))
        verticalLine.setColor(getThemeColor(R.color.md_black_1000))
        horizontalLine.startY = this.height * 1f / 2
        horizontalLine.endY = this.height * 1f / 2
        horizontalLine.startX = 0f
        horizontalLine.endX = this.width * 1f
        horizontalLine.setStrokeWidth(DensityUtils.dpToPx(1f))
        horizontalLine.setColor(getThemeColor(R.color.md_black_1000))
    }

    /**
     * These handlers run only if the view is added as an observer to a lifecycle; nothing in this
     * class adds it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        orientationSensor.registerSensors()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        orientationSensor.unregisterSensors()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Stops the sampling timer; the sensors are unregistered only by onPause.
        samplingState?.timer?.cancel()
    }
}
