/*
 * Abstracts playing a vibration pattern passed as a long array.
 */
package app.device

interface VibrationPlayer {
    fun vibrate(ms: LongArray)
}
