package orientation

/**
 * The device's orientation in degrees.
 */
data class OrientationAngles(val azimuth: Float, val pitch: Float, val roll: Float)
