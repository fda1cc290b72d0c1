/*
 * Opens the video and posture editors through a result launcher, so the caller gets the edit back;
 * the video file may be null.
 */
package navigation

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.dalletec.domain.posture.PostureFeatureId
import java.io.File

interface EditorNavigation {
    fun openVideoEditor(startForResult: ActivityResultLauncher<Intent>, file: File?)
    fun openPostureEditor(
        startForResult: ActivityResultLauncher<Intent>,
        postureId: PostureFeatureId,
        imageFile: File,
        pitchAngle: Float
    )
}
