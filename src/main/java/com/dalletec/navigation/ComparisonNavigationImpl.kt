/*
 * Opens patient-editing, comparison-export and editor screens for the comparison flow. Each method
 * passes a target activity class and an argument bundle to the inherited navigateTo, and none of
 * them waits for a result. Bundles come from bundleOf or from the target activity's own
 * newArguments factory, so most key names belong to the screen that reads them.
 */
package com.dalletec.navigation

import androidx.core.os.bundleOf
import com.example.patient_selected_feature.ui.new_patient.NewPatientActivity
import com.pelrivik.comparison.ui.PostureComparisonActivity
import com.pelrivik.dynamic_model.ui.editor.DynamicModelEditorActivity
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.posture_editor_feature.ui.editor.PostureEditorActivity
import com.dalletec.presentation.navigation.BaseNavigation
import java.io.File
import navigation.ComparisonNavigation

class ComparisonNavigationImpl : ComparisonNavigation, BaseNavigation() {

    override fun openEditPatient(patient: Patient?) {
        // A null patient still puts the "PATIENT_EXTRA" key into the bundle, with a null value.
        navigateTo(NewPatientActivity::class, bundleOf("PATIENT_EXTRA" to patient))
    }

    override fun openPdfExport(patient: Patient?) {
        // Passing null as the second argument opens the comparison for the patient without a
        // posture model, whereas Posture3DNavigationImpl.openPatientComparisonWithModel passes
        // one.
        navigateTo(PostureComparisonActivity::class, PostureComparisonActivity.newArguments(patient, null))
    }

    override fun openPosture(
        postureId: PostureFeatureId,
        imageFile: File,
        postureModel: PostureModel
    ) {
        navigateTo(
            from = PostureEditorActivity::class,
            arguments = PostureEditorActivity.newArguments(
                postureId = postureId,
                imageFile = imageFile,
                postureModel = postureModel,
                pitchAngle = postureModel.pitchAngle ?: 0f
            )
        )
    }

    override fun openDynamic(videoFile: File, dynamicModel: DynamicModel) {
        navigateTo(
            from = DynamicModelEditorActivity::class,
            arguments = DynamicModelEditorActivity.newArguments(videoFile, dynamicModel)
        )
    }
}
