/*
 * Launches the dynamic-model and posture editors on existing models and returns their outcome
 * through the caller's ActivityResultLauncher. Each method first builds the argument bundle with
 * the editor's newArguments factory. It then copies the bundle into an explicit Intent built for
 * getActivity() and launches it. Unlike EditorNavigationImpl, both methods here pass a model
 * instead of null.
 */
package com.dalletec.navigation

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.pelrivik.dynamic_model.ui.editor.DynamicModelEditorActivity
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.posture_editor_feature.ui.editor.PostureEditorActivity
import com.dalletec.presentation.navigation.BaseNavigation
import java.io.File
import navigation.ModelEditorNavigation

class ModelEditorNavigationImpl : ModelEditorNavigation, BaseNavigation() {

    override fun openDynamicEditor(
        videoFile: File,
        dynamicModel: DynamicModel,
        startForResult: ActivityResultLauncher<Intent>
    ) {
        // Both the video file and its model go to the editor, so the editor opens on existing
        // data.
        val arguments = DynamicModelEditorActivity.newArguments(
            videoFile, dynamicModel
        )
        val intent = Intent(getActivity(), DynamicModelEditorActivity::class.java).apply {
            putExtras(arguments)
        }
        // The editor's result is delivered to the callback that was registered with this launcher.
        startForResult.launch(intent)
    }

    override fun openPostureEditor(
        postureId: PostureFeatureId,
        imageFile: File,
        postureModel: PostureModel,
        startForResult: ActivityResultLauncher<Intent>
    ) {
        // The pitch comes from the model and falls back to 0f when null, as in
        // ComparisonNavigationImpl.openPosture.
        val arguments = PostureEditorActivity.newArguments(
            postureId = postureId,
            imageFile = imageFile,
            postureModel = postureModel,
            pitchAngle = postureModel.pitchAngle ?: 0f
        )
        val intent = Intent(getActivity(), PostureEditorActivity::class.java).apply {
            putExtras(arguments)
        }
        startForResult.launch(intent)
    }

}
