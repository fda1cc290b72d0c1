/*
 * Pushes each new lateral options configuration into one of the comparison fragment's two option
 * views, chosen by the observer's group type.
 */
package com.pelrivik.comparison.ui.compare

import androidx.lifecycle.Observer
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.lateral_options.LateralGroupOptionsView
import com.dalletec.presentation.custom.views.lateral_options.LateralOptionsConfig

class LateralOptionsObserver(
    private val fragment: ComparePosturesFragment,
    private val groupType: Int
) : Observer<LateralOptionsConfig> {

    override fun onChanged(config: LateralOptionsConfig) {
        // groupType 0 selects the analysis group view, and any other value, not only 1, selects
        // the measure group.
        when (groupType) {
            0 -> {
                // requireView throws IllegalStateException when the fragment has no view, so
                // changes must arrive only while the view exists.
                val optionsView = fragment.requireView()
                    .requireViewById<LateralGroupOptionsView>(R.id.analysisGroupOptions)

                optionsView.setOptions(config.options, config.planConfig, fragment)
            }

            else -> {
                val optionsView = fragment.requireView()
                    .requireViewById<LateralGroupOptionsView>(R.id.measureGroupOptions)

                optionsView.setOptions(config.options, config.planConfig, fragment)
            }
        }
    }
}
