/*
 * Hosts the posture comparison flow in a navigation host and hands the patient and posture
 * received as navigation arguments to the chooser destination. `onCreate` reads both values from
 * the lazily parsed args and navigates to the chooser only on a first launch. The companion
 * `newArguments` builds the matching argument `Bundle` from the other side. It puts each value
 * under the same name that `onCreate` reads, as a `Parcelable` or a `Serializable` depending on
 * which interface the model class implements.
 */
package com.pelrivik.comparison.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.Navigation
import androidx.navigation.navArgs
import com.pelrivik.comparison.ActionToChooser
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureModel
import com.dalletec.posture.R
import com.dalletec.presentation.commons.AppActivity
import java.io.Serializable
import posture.navigation.PostureComparisonActivityArgs

class PostureComparisonActivity : AppActivity() {

    /**
     * The args are parsed from the intent extras only when `value` is first read, which happens in
     * `onCreate` after `setContentView`.
     */
    private val navArgsLazy = navArgs<PostureComparisonActivityArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_posture_comparison)

        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)

        val patient = navArgsLazy.value.patient
        val postureModel = navArgsLazy.value.postureModel

        // This runs only when there is no saved state. After recreation the nav controller
        // restores its own back stack, so navigating again would push a second chooser on top.
        if (savedInstanceState == null) navController.navigate(
            ActionToChooser(
                patient,
                postureModel
            )
        )
    }

    companion object {
        fun newArguments(patient: Patient?, postureModel: PostureModel?): Bundle = Bundle().also {
            // The check runs on the declared class, not the passed value, so a null `patient` is
            // still stored under the key. If `Patient` implements neither interface, no "patient"
            // entry is added at all.
            if (Parcelable::class.java.isAssignableFrom(Patient::class.java)) {
                it.putParcelable("patient", patient as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Patient::class.java)) {
                it.putSerializable("patient", patient as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(PostureModel::class.java)) {
                it.putParcelable("postureModel", postureModel as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PostureModel::class.java)) {
                it.putSerializable("postureModel", postureModel as Serializable?)
            }
        }
    }
}
