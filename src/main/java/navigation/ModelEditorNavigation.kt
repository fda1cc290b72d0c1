/*
 * Opens the dynamic and posture editors with the media file and its model, through a launcher that
 * returns the edit; here the launcher is the last parameter.
 */
package navigation

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.dynamic.DynamicModel
import java.io.File

interface ModelEditorNavigation {
    fun openDynamicEditor(
        videoFile: File,
        dynamicModel: DynamicModel,
        startForResult: ActivityResultLauncher<Intent>
    )

    fun openPostureEditor(
        postureId: PostureFeatureId,
        imageFile: File,
        postureModel: PostureModel,
        startForResult: ActivityResultLauncher<Intent>
    )
}
