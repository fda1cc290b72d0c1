/*
 * Maps the main-screen entries of DeepLinkNavigation to screens. Most entries open an activity
 * through the inherited navigateTo with no arguments. The other-options and support entries show
 * bottom sheets on the current activity instead, and both do nothing when getActivity() returns
 * null.
 */
package com.dalletec.navigation

import com.pelrivik.comparison.ui.PostureComparisonActivity
import com.pelrivik.event.ui.EventActivity
import com.pelrivik.exercises.ui.ExercisesActivity
import com.pelrivik.settings.ui.SettingsActivity
import com.dravonor.model3d.showSheet
import com.dalletec.camera_feature.screens.CameraActivity
import com.dalletec.presentation.custom.dialog.sections.other_options.OtherOptionsBottomSheet
import com.dalletec.presentation.custom.dialog.support.SupportBottomSheet
import com.dalletec.presentation.navigation.BaseNavigation
import com.dalletec.presentation.ui.feedback.FeedbackActivity
import com.dalletec.presentation.ui.goniometer.GoniometerActivity
import com.dalletec.presentation.ui.plans.PlansActivity
import navigation.DeepLinkNavigation

class MainNavigationImpl : DeepLinkNavigation, BaseNavigation() {

    override fun openExercises() {
        navigateTo(ExercisesActivity::class)
    }

    override fun openInclinometer() {
        // The inclinometer entry opens the same GoniometerActivity as
        // CameraNavigationImpl.openGoniometer.
        navigateTo(GoniometerActivity::class)
    }

    override fun openOurPlans() {
        navigateTo(PlansActivity::class)
    }

    override fun openFeedback() {
        navigateTo(FeedbackActivity::class)
    }

    override fun openSettings() {
        navigateTo(SettingsActivity::class)
    }

    override fun openComparePostures() {
        navigateTo(PostureComparisonActivity::class)
    }

    override fun openCamera() {
        navigateTo(CameraActivity::class)
    }

    override fun openOtherOptions() {
        // The sheet is attached through the activity's support fragment manager. If there is no
        // activity or no manager, nothing is shown.
        getActivity()?.supportFragmentManager?.let { fragmentManager ->
            showSheet(OtherOptionsBottomSheet(), fragmentManager)
        }
    }

    override fun openSupport() {
        // Unlike openOtherOptions, this sheet takes the activity in its constructor and shows
        // itself, without a fragment manager.
        getActivity()?.let { support ->
            SupportBottomSheet(support).show()
        }
    }

    override fun openEvent() {
        navigateTo(EventActivity::class)
    }
}
