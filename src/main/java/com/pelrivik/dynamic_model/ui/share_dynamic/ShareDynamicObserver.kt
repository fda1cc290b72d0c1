/*
 * Recomputes one derived LiveData value of the share view model whenever an observed source
 * changes, and kind picks which derivation writes into target. Kinds 0 and 2 build label strings
 * from gifLength and isFrameSelected, 1 and 3 turn the frames map into booleans, and any other
 * kind builds the share option list. Every branch assigns target.value directly, so onChanged must
 * run on the main thread.
 */
package com.pelrivik.dynamic_model.ui.share_dynamic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.options.OptionItem2
import com.dalletec.domain.model.plans.PlanFeature

class ShareDynamicObserver(
    private val target: MutableLiveData<Any?>,
    private val viewModel: ShareDynamicViewModel,
    private val kind: Int
) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null gifLength formats as 0, so the label always shows a number.
                target.value = viewModel.app.getString(R.string.share_video_gif_length, viewModel.gifLength.value ?:0)
            }
            1 -> {
                // The changed value must be an Int frame key; any other type makes the cast throw.
                target.value = viewModel.frames.containsKey(value as Int)
            }
            2 -> {
                // This reads isFrameSelected, not the incoming value, so only true picks the
                // selected string; false and null both give the plain one.
                target.value = viewModel.app.getString(
                    if (viewModel.isFrameSelected.value == true) R.string.share_video_select_frame_selected
                    else R.string.share_video_select_frame
                )
            }
            3 -> {
                // This is true once frames holds at least one entry; an empty map gives false.
                val enableVideoDrawOption = viewModel.frames.size > 0
                target.value = if (enableVideoDrawOption) true else false
            }
            else -> {
                // The incoming value must be a non-null Boolean, and it decides whether the GIF
                // option stays in the list.
                val enableGifOption = value as Boolean
                val gifOption = OptionItem2(
                    iconDrawableRes = R.drawable.ic_gif,
                    labelRes = R.string.share_gif,
                    show = viewModel.showGifOption,
                    onClick = GifOptionClick(viewModel)
                )
                val options = mutableListOf(
                    OptionItem2(
                        iconDrawableRes = R.drawable.ic_without_dots_outline,
                        labelRes = R.string.share_video_select_frame,
                        isSelected = viewModel.isFrameSelected,
                        label = viewModel.selectFrameLabel,
                        onClick = SelectFrameClick(viewModel)
                    ),
                    OptionItem2(
                        iconDrawableRes = R.drawable.ic_time,
                        labelRes = R.string.share_video_gif_length,
                        label = viewModel.gifLengthLabel,
                        onClick = GifLengthClick(viewModel)
                    ),
                    gifOption,
                    OptionItem2(
                        iconDrawableRes = R.drawable.app_new_logo,
                        labelRes = R.string.share_image_select_your_logo,
                        planFeature = PlanFeature.CUSTOM_LOGO,
                        onClick = LogoSelectClick(viewModel)
                    ),
                    OptionItem2(
                        iconDrawableRes = R.drawable.ic_reset,
                        labelRes = R.string.share_image_reset_logo,
                        planFeature = PlanFeature.CUSTOM_LOGO,
                        onClick = LogoResetClick(viewModel)
                    ),
                    OptionItem2(
                        iconDrawableRes = R.drawable.ic_hide,
                        labelRes = R.string.share_image_hide_logo,
                        planFeature = PlanFeature.CUSTOM_LOGO,
                        onClick = LogoHideClick(viewModel)
                    )
                )
                // gifOption is kept in its own variable so it can be removed by value here;
                // without it, five options remain.
                if (!enableGifOption) {
                    options.remove(element = gifOption)
                }
                // copy gives every option the textTitle label color and leaves the items built
                // above unchanged.
                val option = options.map { it.copy(labelColorRes = R.color.textTitle) }
                target.value = option
            }
        }

    }
}
