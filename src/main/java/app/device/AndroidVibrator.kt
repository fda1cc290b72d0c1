/*
 * Plays a vibration pattern once through the system vibrator, using waveform effects on Android O
 * and later and the older pattern call before that.
 */
package app.device

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class AndroidVibrator(private val context: Context) : VibrationPlayer {
    override fun vibrate(ms: LongArray) {
        // This is null when the service is missing, and the safe calls then skip vibrating.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ->
                vibrator?.vibrate(VibrationEffect.createWaveform(ms, -1))
            else -> vibrator?.vibrate(ms, -1)
        }
    }
}
