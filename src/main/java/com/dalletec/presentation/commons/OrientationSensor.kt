/*
 * Listens to the default accelerometer and magnetometer and forwards readings to
 * onOrientationChanged. Each accelerometer event passes its values together with the latest
 * magnetic values, which are null until the first magnetometer event arrives. registerSensors and
 * unregisterSensors start and stop listening at SENSOR_DELAY_GAME, and the registered flag
 * prevents registering twice. Once both kinds of reading exist, every event also tries to derive a
 * rotation matrix, orientation angles and a quaternion, which are kept only in private fields.
 */
package com.dalletec.presentation.commons

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class OrientationSensor(context: Context) : SensorEventListener {

	var onOrientationChanged: ((FloatArray, FloatArray?) -> Unit)? = null

	private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
	/**
	 * getDefaultSensor returns null on devices without that sensor, so every use below is guarded.
	 */
	private val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
	private val magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
	private var accelerometerValues = FloatArray(3)
	private var geomagneticValues: FloatArray? = null
	private var orientation = FloatArray(3)
	private var quaternion = FloatArray(4)
	private var registered = false

	fun unregisterSensors() {
		registered = false
		if (accelerometer != null) {
			sensorManager.unregisterListener(this, accelerometer)
		}
		if (magnetometer != null) {
			sensorManager.unregisterListener(this, magnetometer)
		}
	}

	fun registerSensors() {
		// registered becomes true even if neither sensor exists, so a later call is still a no-op.
		if (registered) return
		if (accelerometer != null) {
			sensorManager.registerListener(
				this, accelerometer, SensorManager.SENSOR_DELAY_GAME
			)
		}
		if (magnetometer != null) {
			sensorManager.registerListener(
				this, magnetometer, SensorManager.SENSOR_DELAY_GAME
			)
		}
		registered = true
	}

	override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
	}

	override fun onSensorChanged(sensorEvent: SensorEvent) {
		val sensor = sensorEvent.sensor
		// With no callback set, every event is dropped, including magnetometer readings. This
		// leaves geomagneticValues null until a callback is present.
		if (onOrientationChanged == null) return

		when (sensor.type) {
			Sensor.TYPE_ACCELEROMETER -> {
				accelerometerValues = sensorEvent.values
				onOrientationChanged?.invoke(sensorEvent.values, geomagneticValues)
			}
			Sensor.TYPE_MAGNETIC_FIELD -> {
				geomagneticValues = sensorEvent.values
			}
			else -> Unit
		}
		val rotationMatrix = FloatArray(9)
		val inclinationMatrix = FloatArray(9)

		val geomagnetic = geomagneticValues
		if (geomagnetic != null) {
			// getRotationMatrix returns false when the readings give no usable matrix. In that
			// case orientation and quaternion keep their previous contents.
			if (SensorManager.getRotationMatrix(
					rotationMatrix, inclinationMatrix, accelerometerValues, geomagnetic
				)
			) {
				orientation = FloatArray(3)
				quaternion = FloatArray(4)
				// Fills orientation with azimuth, pitch and roll, in radians.
				SensorManager.getOrientation(rotationMatrix, orientation)
				val azimuth = orientation[0]
				val pitch = orientation[1]
				val roll = orientation[2]
				SensorManager.getQuaternionFromVector(quaternion, orientation)
				if (azimuth - quaternion[1] == 0F && pitch - quaternion[2] == 0F && roll - quaternion[3] == 0F) {

				}

			}
		}

	}

}
