/*
 * Fills the editor's onboarding view with the tutorial steps, in the order they are listed. Each
 * step has a title and an optional description. A step may also point at nothing, at a drawable,
 * at one view id, or at a pair of view ids. Two steps carry actions built from the activity. The
 * boolean received decides whether the swap options step stays in the list.
 */
package com.pelrivik.dynamic_model.ui.editor

import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.tutorial.OnBoardingItem.IdOnBoardingItem
import com.dalletec.presentation.custom.views.tutorial.OnBoardingItem.IdsOnBoardingItem
import com.dalletec.presentation.custom.views.tutorial.OnBoardingItem.IndexedOnBoardingItem

/**
 * The activity is held only to reach its binding and to build the two step actions.
 */
internal class ShowTutorialObserver(private val activity: DynamicModelEditorActivity) :
    (Boolean) -> Unit {
    /**
     * With hasHelpButton true the view gets twelve steps; with false it gets eleven.
     */
    override fun invoke(hasHelpButton: Boolean) {
        // Kept in a local so the later remove targets this exact element, which sits tenth in the
        // list.
        val swapOptionItem = IndexedOnBoardingItem(
            viewId = R.id.btSwapOptions,
            titleRes = R.string.dynamic_tutorial_swap_option_title,
            descriptionRes = R.string.dynamic_tutorial_swap_option_description
        )
        // The list is built mutable so the swap step can be dropped before setItems sees it. It is
        // rebuilt on every emission. The options list view is targeted by the last two steps, with
        // different texts, and only the second of them carries an action.
        activity.binding.onBoardingView.setItems(
            mutableListOf(
                IdOnBoardingItem(titleRes = R.string.dynamic_tutorial_welcome_title),
                IdOnBoardingItem(
                    drawableRes = R.drawable.ic_pinch,
                    titleRes = R.string.tutorial_zoom_title,
                    descriptionRes = R.string.tutorial_zoom_description
                ),
                IndexedOnBoardingItem(
                    viewId = R.id.measureGroupOptions,
                    titleRes = R.string.dynamic_tutorial_measure_options_title,
                    descriptionRes = R.string.dynamic_tutorial_measure_options_description
                ),
                IndexedOnBoardingItem(
                    viewId = R.id.analysisGroupOptions,
                    titleRes = R.string.dynamic_tutorial_analytics_options_title,
                    descriptionRes = R.string.dynamic_tutorial_analytics_options_description
                ),
                IndexedOnBoardingItem(
                    viewId = R.id.speedOption,
                    titleRes = R.string.dynamic_tutorial_speed_options_title,
                    descriptionRes = R.string.dynamic_tutorial_speed_options_description
                ),
                IndexedOnBoardingItem(
                    viewId = R.id.arrowContainer,
                    titleRes = R.string.dynamic_tutorial_arrow_title
                ),
                IndexedOnBoardingItem(
                    viewId = R.id.seekBar,
                    titleRes = R.string.dynamic_tutorial_complete_progress_options_title
                ),
                IndexedOnBoardingItem(
                    viewId = R.id.dynamicSeekBar,
                    titleRes = R.string.dynamic_tutorial_timeline_progress_options_title,
                    descriptionRes = R.string.dynamic_tutorial_timeline_progress_options_description,
                    action = TutorialAction1(activity)
                ),
                IdsOnBoardingItem(
                    viewIds = mutableListOf(R.id.btRewind, R.id.btFastForward),
                    titleRes = R.string.dynamic_tutorial_controls_options_title
                ),
                swapOptionItem,
                IndexedOnBoardingItem(
                    viewId = R.id.optionsList,
                    titleRes = R.string.dynamic_tutorial_options_title,
                    descriptionRes = R.string.dynamic_tutorial_options_description
                ),
                IndexedOnBoardingItem(
                    viewId = R.id.optionsList,
                    titleRes = R.string.dynamic_tutorial_options_other_title,
                    descriptionRes = R.string.dynamic_tutorial_options_other_description,
                    action = TutorialAction2(activity)
                )
            )
                .apply {
                    // Remove the swap option item
                    if (!hasHelpButton) {
                        // Without the help button, the rewind and fast-forward step is followed
                        // directly by the two options list steps.
                        remove(swapOptionItem)
                    }
                }
        )
    }
}
