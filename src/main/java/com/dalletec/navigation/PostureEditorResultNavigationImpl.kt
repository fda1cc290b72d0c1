/*
 * Connects the posture editor to the startActivityForResult/setResult flow. One method starts the
 * editor with a request code. The other runs inside the current screen and hands a file back to
 * its caller. The caller matches the request code in its onActivityResult.
 */
package com.dalletec.navigation

import android.content.Intent
import android.net.Uri
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.posture_editor_feature.ui.editor.PostureEditorActivity
import com.dalletec.presentation.navigation.BaseNavigation
import java.io.File
import navigation.PostureEditorNavigation

class PostureEditorResultNavigationImpl : PostureEditorNavigation, BaseNavigation() {

    override fun openPostureEditorForResult(
        requestCode: Int,
        postureId: PostureFeatureId,
        imageFile: File,
    ) {
        // The editor opens with no model, marked as coming from a patient, and with the pitch
        // fixed at 0f.
        PostureEditorActivity.newArguments(
            postureId,
            imageFile,
            null,
            isFromPatient = true,
            pitchAngle = 0f
        ).run {
            getActivity()?.let { activity ->
                activity.startActivityForResult(
                    Intent(activity, PostureEditorActivity::class.java).apply {
                        // this@run is the bundle from newArguments, because a bare this inside
                        // apply would be the Intent.
                        putExtras(this@run)
                    },
                    requestCode
                )
            }
        }
    }

    override fun navigateToResult(resultCode: Int, file: File, mimeType: String) {
        // The file goes back to the activity that started this screen, which then closes.
        getActivity()?.let { activity ->
            activity.setResult(resultCode, Intent().setDataAndType(Uri.fromFile(file), mimeType))
            activity.finish()
        }
    }
}
