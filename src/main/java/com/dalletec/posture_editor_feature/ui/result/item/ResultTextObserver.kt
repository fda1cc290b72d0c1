/*
 * Sends an edited causes or consequences text to the view model under the row's variableId.
 */
package com.dalletec.posture_editor_feature.ui.result.item

import androidx.lifecycle.Observer

class ResultTextObserver(
    private val item: AngleResultItem,
    private val kind: Int
) : Observer<String> {
    // kind 0 forwards edited causes, any other value forwards edited consequences
    override fun onChanged(it: String) {
        when (kind) {
            // Text equal to the report's own is not sent, so an edit that returns to it causes no
            // update.
            0 -> if (it != item.causes) {
                item.viewModel.updateCauses(item.item.postureResult.variableId, it)
            }
            else -> if (it != item.consequences) {
                item.viewModel.updateConsequences(item.item.postureResult.variableId, it)
            }
        }
    }

}
