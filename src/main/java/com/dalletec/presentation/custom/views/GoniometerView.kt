/*
 * Turns orientation sensor readings into a smoothed pitch shown by an inclinometer component
 * inside the ComponentsDrawView. Each reading yields a pitch, from rotation matrices when magnetic
 * data exists or from the accelerometer alone. That pitch then passes through a moving average
 * whose window follows samplingState, which a timer hands to SamplingTask each second. The
 * displayed angle subtracts the offset unless the component is locked, while the listener, cast to
 * GoniometerViewModel, gets the raw average. The lifecycle methods run only once the view observes
 * a lifecycle.
 */
package com.dalletec.presentation.custom.views

import android.content.Context
import android.hardware.SensorManager
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dalletec.business.service.analytics.GoniometerPauseClickEvent
import com.dalletec.posture.R
import com.dalletec.presentation.commons.MovingAverage
import com.dalletec.presentation.commons.OrientationSensor
import com.dalletec.presentation.commons.SamplingState
import com.dalletec.presentation.commons.SamplingTask
import com.dalletec.presentation.ui.goniometer.GoniometerViewModel
import posture.inclinometer.InclinometeComponent as InclinometerComponent
import orientation.OrientationAngles
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.sqrt

class GoniometerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), LifecycleObserver {

    interface Listener

    var listener: Listener? = null
    private var currentAngle = 0f
    private val localInertialSensor by lazy { OrientationSensor(context) }
    private var locked = false
    /**
     * Captured from currentAngle whenever the lock toggles, in either direction, so the angle on
     * screen at that moment is frozen.
     */
    private var lockedAngle = 0f
    private var offset = 0f
    private val samplingState = SamplingState()

    init {
        inflate(context, R.layout.view_goniometer, this)
        val movingAverage = MovingAverage()
        samplingState.timer.scheduleAtFixedRate(SamplingTask(samplingState), 0, 1000)

        val component = InclinometerComponent { locked ->
            this.locked = locked
            lockedAngle = currentAngle
            val vm = this.listener as GoniometerViewModel?
            vm?.let { it.analyticsService.logEvent(GoniometerPauseClickEvent) }
        }
        // Throws if the layout lacks the cvComponents view.
        findViewById<ComponentsDrawView>(R.id.cvComponents)!!.components = listOf(component)

        localInertialSensor.onOrientationChanged = onChanged@{ accelerometer, geomagnetic ->
            if (accelerometer == null) return@onChanged
            // Without magnetic data, pitch is atan2(-y, z) in degrees plus 90 and azimuth is 0: a
            // device lying flat, reading (0, 0, 9.8), gives pitch 90, and one held upright,
            // reading (0, 9.8, 0), gives 0.
            val angles = if (geomagnetic != null) {
                val rotationMatrix = FloatArray(9)
                val inclinationMatrix = FloatArray(9)
                val rotationMatrixAdjusted = FloatArray(9)
                val orientation = FloatArray(3)
                SensorManager.getRotationMatrix(
                    rotationMatrix,
                    inclinationMatrix,
                    accelerometer,
                    geomagnetic
                )
                SensorManager.remapCoordinateSystem(
                    rotationMatrix,
                    SensorManager.AXIS_X,
                    SensorManager.AXIS_Z,
                    rotationMatrixAdjusted
                )
                SensorManager.getOrientation(rotationMatrixAdjusted, orientation)
                val azimuth = orientation[0] * 57.2957795f
                val pitch = orientation[1] * 57.2957795f
                val roll = orientation[2] * 57.2957795f

                OrientationAngles(azimuth, pitch, roll)
            } else {
                // without magnetic data the angles are derived from the accelerometer only
                val pitch =
                    (atan2(-accelerometer[1].toDouble(), accelerometer[2].toDouble()) * 180.0).toFloat() / PI + 90
                val roll = (atan2(
                    accelerometer[0].toDouble(),
                    sqrt((accelerometer[1] * accelerometer[1] + accelerometer[2] * accelerometer[2]).toDouble())
                ) * 180.0).toFloat() / PI
                OrientationAngles(0f, pitch.toFloat(), roll.toFloat())
            }

            // Counts this reading in the shared sampling state; the window is then half of its
            // averageDelta, e.g. 40 gives a window of 20.
            samplingState.currentValue++
            movingAverage.windowSize = samplingState.averageDelta.toInt() / 2
            movingAverage.addSample(angles.pitch)
            val average = movingAverage.average

            // override updated angle value of locked state
            currentAngle = if (locked) lockedAngle else average - offset

            // E.g. an average of 30 with offset 10 shows 20 while the view model gets 30; while
            // locked it still gets the live average.
            val vm = this.listener as GoniometerViewModel?
            vm?.currentAngle = average
            component.angle = currentAngle
            // The angle is stored either way, but the component is refreshed and its onInvalidate
            // callback called only once it reports ready.
            if (component.isReady) {
                component.refresh()
                component.onInvalidate?.invoke(component)
            }
        }
    }

    fun setOffset(offset: Float) {
        this.offset = offset
    }

    /**
     * Sensors are registered on each resume and unregistered on each pause, so readings arrive
     * only while resumed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onCreate() {
        localInertialSensor.registerSensors()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        localInertialSensor.unregisterSensors()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Stops the sampling timer for good, since a cancelled Timer cannot schedule again and
        // only init schedules it.
        samplingState.timer.cancel()
    }
}
