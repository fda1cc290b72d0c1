/*
 * Starts the video and posture editors through a launcher the caller registered, so each editor's
 * outcome goes to that caller's callback and not to this class. Arguments come from each editor's
 * newArguments factory and are copied into the Intent with putExtras.
 */
package com.dalletec.navigation

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.pelrivik.dynamic_model.ui.editor.DynamicModelEditorActivity
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.posture_editor_feature.ui.editor.PostureEditorActivity
import com.dalletec.presentation.navigation.BaseNavigation
import java.io.File
import navigation.EditorNavigation

class EditorNavigationImpl : BaseNavigation(), EditorNavigation {

    override fun openVideoEditor(startForResult: ActivityResultLauncher<Intent>, file: File?) {
        val intent = Intent(getActivity(), DynamicModelEditorActivity::class.java).apply {
            // No dynamic model is passed, and the file itself may be null.
            putExtras(DynamicModelEditorActivity.newArguments(file, null))
        }
        startForResult.launch(intent)
    }

    override fun openPostureEditor(
        startForResult: ActivityResultLauncher<Intent>,
        postureId: PostureFeatureId,
        imageFile: File,
        pitchAngle: Float
    ) {
        val intent = Intent(getActivity(), PostureEditorActivity::class.java).apply {
            // The posture model is null here, so the pitch has to come from the caller and not
            // from a model.
            putExtras(PostureEditorActivity.newArguments(postureId, imageFile, null, pitchAngle = pitchAngle))
        }
        startForResult.launch(intent)
    }
}
