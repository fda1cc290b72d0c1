/*
 * Holds the root of activity_dynamic_model_editor and twelve of its child views, each looked up
 * once by id in inflate. The seekBarView alias returns the same dynamicSeekBar object, so the two
 * names never disagree.
 */
package com.pelrivik.dynamic_model.ui.editor

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.ComponentsSelectionView
import com.dalletec.presentation.custom.options.OptionsSelectorView
import com.dalletec.presentation.custom.views.DynamicSeekBarView
import com.dalletec.presentation.custom.views.TaggingSeekBar
import com.dalletec.presentation.custom.views.dotmapping.DynamicImageDotMappingView
import com.dalletec.presentation.custom.views.lateral_options.LateralGroupOptionsView

/**
 * Views of activity_dynamic_model_editor: the video with its canvas, the timeline, the analysis
 * panel, the lateral options and the player's and editor's buttons.
 */
class ActivityDynamicModelEditorBinding(
    private val rootView: View,
    val videoPlayerView: DynamicImageDotMappingView,
    val dynamicSeekBar: DynamicSeekBarView,
    val taggingSeekBar: TaggingSeekBar,
    val flDynamicAnalysisContainer: FrameLayout,
    val optionsRecyclerView: RecyclerView,
    val lateralOptionsPrimary: LateralGroupOptionsView,
    val lateralOptionsSecondary: LateralGroupOptionsView,
    val componentsSelectionView: ComponentsSelectionView,
    val angleOptionsSelector: OptionsSelectorView,
    val flActionContainer: FrameLayout,
    val arrowContainer: FrameLayout,
    val arrow: ImageView,
) : ViewBinding {

    // The tutorial's name for the timeline.
    val seekBarView: DynamicSeekBarView get() = dynamicSeekBar

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDynamicModelEditorBinding {
            // The layout is inflated with no parent, so the root's own layout_ attributes are not
            // applied. setContentView(View) then fills the window with it.
            val view = inflater.inflate(R.layout.activity_dynamic_model_editor, null, false)
            return ActivityDynamicModelEditorBinding(
                view,
                view.findViewById(R.id.videoPlayerView)!!,
                view.findViewById(R.id.dynamicSeekBar)!!,
                view.findViewById(R.id.taggingSeekBar)!!,
                view.findViewById(R.id.flDynamicAnalysisContainer)!!,
                view.findViewById(R.id.optionsRecyclerView)!!,
                view.findViewById(R.id.lateralOptionsPrimary)!!,
                view.findViewById(R.id.lateralOptionsSecondary)!!,
                view.findViewById(R.id.componentsSelectionView)!!,
                view.findViewById(R.id.angleOptionsSelector)!!,
                view.findViewById(R.id.flActionContainer)!!,
                view.findViewById(R.id.arrowContainer)!!,
                view.findViewById(R.id.arrow)!!,
            )
        }
    }
}
