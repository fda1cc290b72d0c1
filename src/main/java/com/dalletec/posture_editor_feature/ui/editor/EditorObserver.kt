/*
 * Handles several editor LiveData streams with one observer class. The kind fixed at construction
 * picks which bound views of the activity each emitted value updates. Each branch casts the value
 * to the type it expects, so an instance must observe a stream that emits that type, or the cast
 * throws. Kind 3 and every other kind both bind lateral options, but to different views.
 */
package com.dalletec.posture_editor_feature.ui.editor

import androidx.lifecycle.Observer
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.presentation.commons.extensions.animateScaleY
import com.dalletec.presentation.custom.views.lateral_options.LateralOptionsConfig
import com.dalletec.presentation.custom.views.options.OptionItem2
import com.dalletec.presentation.custom.views.options.OptionItem
import com.dalletec.presentation.custom.views.options.OptionsConfig
import app.measure.AngleOption
import app.measure.Dimensions
import com.dalletec.presentation.custom.options.setOptions
import app.measure.SideViewItem
import adapter.ItemAdapter

class EditorObserver(val activity: PostureEditorActivity, val kind: Int) :
    Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (kind) {

            0 -> {
                val postureFeatureId = data as PostureFeatureId
                // Both angle options are always offered. The two side-view features add two
                // alignment items after them, so they show four measure options and all other
                // features show two.
                val angleOptions =
                    arrayListOf<Dimensions>(AngleOption.AbsoluteAngle, AngleOption.ComplementAngle)

                if (postureFeatureId == PostureFeatureId.LEFT_SIDE_VIEW_V2 || postureFeatureId == PostureFeatureId.RIGHT_SIDE_VIEW_V2) {
                    angleOptions.addAll(
                        arrayListOf(
                            SideViewItem.VerticalAlignItem,
                            SideViewItem.VerticalBodyItem
                        )
                    )
                }

                activity.binding.measures.setOptions(angleOptions)
            }

            1 -> {
                val drawerExpanded = data as Boolean
                // A Y scale of -1 mirrors the arrow vertically. It flips when the drawer collapses
                // and returns to normal when the drawer expands.
                activity.binding.arrow.animateScaleY(if (drawerExpanded) 1f else -1f)
            }

            2 -> {
                val options = (data as OptionsConfig).options
                // Each emission builds a new adapter and replaces the old one. Every option is
                // wrapped with the activity and the config's plan configuration.
                val adapter: ItemAdapter<OptionItem> =
                    ItemAdapter()
                adapter.setItems(options.map { option: OptionItem2 ->
                    OptionItem(
                        activity,
                        option,
                        data.planConfig
                    )
                })
                activity.binding.options.adapter = adapter
            }

            3 -> {
                data as LateralOptionsConfig
                activity.binding.rightOptions.bindOptions(
                    data.options, data.planConfig, activity,
                )
            }

            else -> {
                // Any kind other than 0 to 3 lands here, so an unrecognised kind binds its options
                // to the measure-id view.
                data as LateralOptionsConfig
                activity.binding.measureId.bindOptions(
                    data.options, data.planConfig, activity,
                )
            }
        }
    }
}
