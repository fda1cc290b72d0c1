/*
 * The two-value overload forwards delay then duration as a two-entry pattern.
 */
package app.haptics

/**
 * Plays vibration patterns whose entries are durations in milliseconds.
 */
interface VibrationSink {
    fun vibrate(pattern: LongArray)

    fun vibrate(delay: Long, duration: Long) = vibrate(longArrayOf(delay, duration))
}
