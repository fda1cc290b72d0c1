/*
 * Opens the main 3D posture screen with its parameters, or the plans screen when the user
 * upgrades.
 */
package com.dalletec.navigation

import android.content.Intent
import android.os.Bundle
import com.dravonor.model3d.MainPosture3DActivity
import com.dalletec.presentation.navigation.BaseNavigation
import com.dalletec.presentation.ui.plans.PlansActivity
import navigation.Posture3DPlansNavigation
import app.dialog.PostureFeatureResult

class Posture3DPlansNavigationImpl : Posture3DPlansNavigation, BaseNavigation() {

    /**
     * Builds the same Intent and "PARAMS_KEY" bundle as Posture3DNavigationImpl.openPosture3D, and
     * nothing starts when there is no current activity.
     */
    override fun navigateTo(params: PostureFeatureResult?) {
        getActivity()?.let { activity ->
            activity.startActivity(
                Intent(activity, MainPosture3DActivity::class.java).apply {
                    val bundle = Bundle().apply { putParcelable("PARAMS_KEY", params) }
                    putExtras(bundle)
                }
            )
        }
    }

    override fun navigateToUpgrade() {
        // PlansActivity::class is a KClass, so this call goes to the inherited navigateTo and not
        // to the PostureFeatureResult overload above.
        navigateTo(PlansActivity::class)
    }
}
