/*
 * Turns a click in the result dialog into an action picked by the actionId fixed when the listener
 * is built. Action 0 sends patient navigation through the dialog's view model, and any other value
 * opens the article link string resource through ListUtils.
 */
package com.dalletec.posture_editor_feature.ui.result

import android.view.View
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.postEvent
import navigation.PatientNavigationArgs
import util.getPostureName
import navigation.ListUtils

class DialogClickListener(
    private val dialog: PostureResultDialog, private val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 0 opens the patient, anything else opens the article link
        when (actionId) {
            0 -> {
                with(dialog) {
                    // The model is read at click time, so edits made through updateCauses or
                    // updateConsequences before the click are included. The model is passed as a
                    // one-item postures list along with its own patientId.
                    val patientName = viewModel.postureModel.getPostureName()
                    viewModel.patientNavigationEvent.postEvent(
                        PatientNavigationArgs(
                            postures = listOf(viewModel.postureModel),
                            patientId = viewModel.postureModel.patientId, patientName = patientName
                        )
                    )
                }
            }

            else -> with(dialog) {
                ListUtils.open(requireActivity(), getString(R.string.article_link))
            }
        }
    }
}
