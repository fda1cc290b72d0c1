/*
 * Opens the 3D posture screens and a comparison that includes a posture model. Parameters travel
 * as a Parcelable under "PARAMS_KEY", so the receiving activities have to read that key.
 * openPosture3D starts its activity directly and takes no result. openPostureFeet3DForResult goes
 * through the caller's launcher, so the feet screen can return data.
 */
package com.dalletec.navigation

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.pelrivik.comparison.ui.PostureComparisonActivity
import com.dravonor.model3d.MainPosture3DActivity
import com.dravonor.model3d.PostureFeet3DActivity
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureModel
import com.dalletec.presentation.navigation.BaseNavigation
import navigation.Posture3DNavigation
import app.dialog.PostureFeatureResult
import app.dialog.PostureModelHolder

class Posture3DNavigationImpl : Posture3DNavigation, BaseNavigation() {

    override fun openPosture3D(params: PostureFeatureResult?) {
        // With no current activity nothing starts, and a null params value is still stored under
        // the key.
        getActivity()?.let { activity ->
            activity.startActivity(
                Intent(activity, MainPosture3DActivity::class.java).apply {
                    val bundle = Bundle().apply { putParcelable("PARAMS_KEY", params) }
                    putExtras(bundle)
                }
            )
        }
    }

    override fun openPostureFeet3DForResult(
        holder: PostureModelHolder?,
        startForResult: ActivityResultLauncher<Intent>
    ) {
        val intent = Intent(getActivity(), PostureFeet3DActivity::class.java).apply {
            val bundle = Bundle().apply { putParcelable("PARAMS_KEY", holder) }
            putExtras(bundle)
        }
        startForResult.launch(intent)
    }

    override fun openPatientComparisonWithModel(patient: Patient?, postureModel: PostureModel) {
        // Passes the model as the second argument, where ComparisonNavigationImpl.openPdfExport
        // passes null.
        navigateTo(PostureComparisonActivity::class, PostureComparisonActivity.newArguments(patient, postureModel))
    }
}
