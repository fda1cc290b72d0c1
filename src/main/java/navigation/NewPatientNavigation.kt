/*
 * Moves on from the new-patient flow, or leaves it.
 */
package navigation

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface NewPatientNavigation {
    fun navigateForward(startForResult: ActivityResultLauncher<Intent>)
    fun cancel()
}
