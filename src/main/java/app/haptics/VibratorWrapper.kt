/*
 * Forwards each vibration pattern unchanged to the wrapped VibrationPlayer.
 */
package app.haptics

import app.device.VibrationPlayer

class VibratorWrapper(val vibratorProvider: VibrationPlayer) : VibrationSink {
    override fun vibrate(pattern: LongArray) {
        vibratorProvider.vibrate(pattern)
    }
}
