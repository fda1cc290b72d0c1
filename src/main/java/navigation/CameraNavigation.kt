/*
 * Screen changes a camera screen asks for; the launcher receives the camera's result.
 */
package navigation

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

interface CameraNavigation {
    fun openCameraForResult(startForResult: ActivityResultLauncher<Intent>)
    fun openLoginWithEmail(isSessionExpiredMode: Boolean, email: String?)
    fun openGoniometer()
    fun showAppDialog()
}
