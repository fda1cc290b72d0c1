/*
 * Pushes LiveData values into the editor activity's views, one observer per kind, casting the
 * untyped value to whatever that kind expects. Kinds 0 to 3 set single view properties, 4 rebuilds
 * the options list, 5 and 6 drive the analysis container, and 7 to 10 feed seek bar tags and
 * lateral options. Any other kind loads a video file. A value of the wrong type, or null where the
 * cast is non-nullable, fails at the cast.
 */
package com.pelrivik.dynamic_model.ui.editor

import android.media.MediaMetadataRetriever

import adapter.ItemAdapter
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import dynamic.DynamicAnalysis
import dynamic.DynamicAnalysisState
import dynamic.DynamicAnalysisView
import dynamic.DynamicProcessor

import com.dalletec.domain.dynamic.ColorSelection
import com.dalletec.presentation.commons.extensions.animateScaleY
import com.dalletec.presentation.custom.views.lateral_options.LateralOptionsConfig
import com.dalletec.presentation.custom.views.options.OptionItem
import com.dalletec.presentation.custom.views.options.OptionItem2

import java.io.File

class DynamicModelEditorObserver(
    val activity: DynamicModelEditorActivity,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                t as Boolean
                with(activity) {
                    // True scales the arrow to 1 and false to -1, which flips it upside down
                    // instead of hiding it.
                    binding.arrow.animateScaleY(
                        if (t) {
                            1f
                        } else {
                            -1f
                        }
                    )
                }
            }

            1 -> {
                t as ColorSelection
                with(activity) {
                    binding.componentsSelectionView.colorSelected = t
                }
            }

            2 -> {
                t as Boolean
                with(activity) {
                    binding.flActionContainer.isEnabled = t
                }
            }

            3 -> {
                t as Boolean
                with(activity) {
                    binding.arrowContainer.isVisible = t
                }
            }

            4 -> {
                // Every OptionItem2 is wrapped in an OptionItem owned by the activity, and each
                // emission installs a brand-new ItemAdapter in place of the previous one.
                val items = (t as List<OptionItem2>).map { item ->
                    OptionItem(
                        owner = activity,
                        option = item
                    )
                }
                val recyclerView = activity.binding.optionsRecyclerView

                recyclerView.adapter = ItemAdapter<OptionItem>().apply {
                    update(
                        items
                    )
                }
            }

            5 -> {
                t as DynamicAnalysisState?
                with(activity) {
                    // Only the first DynamicAnalysisView child receives the state, and a null
                    // state is passed through to setState. If the container has no such child, for
                    // example after kind 6 received null, the state is dropped.
                    binding.flDynamicAnalysisContainer.children.filterIsInstance<DynamicAnalysisView<*>>().firstOrNull()
                        ?.setState(t)
                }
            }

            6 -> {
                t as DynamicAnalysis?
                with(activity) {
                    // The container is emptied on every emission, so a null analysis leaves it
                    // empty and a non-null one replaces the old view. Reading
                    // dynamicProcessorLazy.value initializes the processor on first use. The view
                    // it builds from analysisId is the one kind 5 later updates.
                    binding.flDynamicAnalysisContainer.removeAllViews()
                    if (t != null) {
                        val view: DynamicAnalysisView<*> =
                            (dynamicProcessorLazy.value as DynamicProcessor).createView(
                                context = this,
                                analysisId = t.analysisId
                            )
                        view.setListener(DynamicAnalysisListener(this))

                        binding.flDynamicAnalysisContainer.addView(
                            view.getView()
                        )
                    }
                }
            }

            7 -> {
                t as List<*>
                with(activity) {
                    binding.dynamicSeekBar.setTags(
                        tags = t
                    )
                }
            }

            8 -> {
                t as List<*>
                with(activity) {
                    binding.taggingSeekBar.setTagListModels(
                        tagModels = t
                    )
                }
            }

            9 -> {
                t as LateralOptionsConfig
                with(activity) {
                    binding.lateralOptionsPrimary.bindOptions(
                        options = t.options,
                        plans = t.planConfig,
                        context = this
                    )
                }
            }

            10 -> {
                t as LateralOptionsConfig
                with(activity) {
                    binding.lateralOptionsSecondary.bindOptions(
                        options = t.options,
                        plans = t.planConfig,
                        context = this
                    )
                }
            }

            else -> {
                // Every kind outside 0 to 10 is treated as the video file observer.
                t as File
                with(activity) {
                    binding.videoPlayerView.setVideoFile(
                        videoFile = t
                    )

                    // playerManager is asserted non-null right after setVideoFile, so this throws
                    // NullPointerException unless setVideoFile has left a player manager in place.
                    binding.videoPlayerView.playerManager!!.apply {
                        val mediaMetadataRetriever = MediaMetadataRetriever()
                        mediaMetadataRetriever.setDataSource(
                            t.absolutePath
                        )
                    }
                }
            }
        }
    }
}
