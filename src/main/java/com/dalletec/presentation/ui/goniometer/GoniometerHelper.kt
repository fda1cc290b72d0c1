/*
 * Ties a goniometer view model's clear event to closing the activity that shows it.
 */
package com.dalletec.presentation.ui.goniometer

import androidx.appcompat.app.AppCompatActivity

internal object GoniometerHelper {
    /**
     * The toolbar's back button posts the view model's clearEvent, which closes the screen.
     */
    fun bind(activity: AppCompatActivity, viewModel: GoniometerViewModel) {
        // The activity is the lifecycle owner, so the observer is removed when the activity is
        // destroyed.
        viewModel.clearEvent.observe(activity) { activity.finish() }
    }
}
