/*
 * Serves as one Observer class for many unrelated callbacks. Each public constructor fixes a
 * target number and two arguments, and onChanged casts them back and runs that number's behaviour.
 * The behaviours cover analytics logging with a dot mapping refresh, forwarding the record timer,
 * delivering pending events once, and updating the progress card, option view, plan name colour
 * and patient list. The arguments are held as Any, so a value of the wrong type only fails, with a
 * cast exception, when onChanged runs.
 */
package com.pelrivik.comparison.ui.compare

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import chart.ActualAndMaxValue
import com.pelrivik.dynamic_model.ui.result.MarchFramesResultItem
import com.dalletec.business.service.analytics.AnalyticsEvent
import com.dalletec.camera_feature.viewmodel.CameraViewModel
import com.dalletec.domain.model.plans.PlanType
import com.dalletec.posture.R
import com.dalletec.posture_editor_feature.ui.editor.PostureEditorViewModel
import com.dalletec.presentation.custom.item.space_used.SpaceUsedItem
import com.dalletec.presentation.custom.views.options.OptionItem
import com.dalletec.presentation.custom.views.options.OptionView
import com.dalletec.presentation.ui.launch.LaunchActivity
import com.dalletec.presentation.ui.patients.PatientsFragment
import app.binding.FourCardsBinding
import app.binding.ProgressRangeCardBinding
import livedata.MultiObserverLiveEvent
import livedata.SingleLiveEvent
import patientsui.PatientsBinding
import com.dalletec.domain.model.plans.planConfigFor
import com.dalletec.login_feature.applyColor

/**
 * The constructor is private so that each target number is created only together with the argument
 * types its branch casts to.
 */
class ObserverDispatcher private constructor(
    private val target: Int,
    private val arg1: Any,
    private val arg2: Any
) : Observer<Any?> {

    constructor(viewModel: ComparePosturesViewModel, event: AnalyticsEvent) : this(0, viewModel, event)

    internal constructor(viewModel: CameraViewModel, limitReached: SingleLiveEvent<*>) : this(2, viewModel, limitReached)

    constructor(viewModel: PostureEditorViewModel, event: AnalyticsEvent) : this(3, viewModel, event)

    constructor(item: OptionItem, view: OptionView) : this(7, item, view)

    constructor(binding: FourCardsBinding, activity: LaunchActivity) : this(8, binding, activity)

    constructor(binding: ProgressRangeCardBinding, item: SpaceUsedItem) : this(6, binding, item)

    constructor(includes: List<*>, item: MarchFramesResultItem) : this(1, includes, item)

    constructor(binding: PatientsBinding, fragment: PatientsFragment) : this(9, binding, fragment)

    constructor(event: MultiObserverLiveEvent<*>, observer: Observer<*>) : this(4, event, observer)

    constructor(event: SingleLiveEvent<*>, observer: Observer<*>) : this(5, event, observer)

    // The constructor used decides which of the behaviours below this observer performs.
    override fun onChanged(value: Any?) {
        when (target) {
            0 -> {
                arg1 as ComparePosturesViewModel
                arg2 as AnalyticsEvent
                value as Boolean
                arg1.updateDotMappingData()
                if (value) arg1.analyticsService.logEvent(arg2)
            }
            1 -> {
                arg1 as List<*>
                arg2 as MarchFramesResultItem
                // The loop walks arg1 by index and uses getOrNull, so a results list shorter than
                // arg1 gives null rather than throwing.
                arg1.forEachIndexed { i, _ ->
                    val result = arg2.result.items.getOrNull(i)
                }
            }
            2 -> {
                arg1 as CameraViewModel
                arg2 as SingleLiveEvent<Unit>
                value as Long
                // The elapsed Long and the limit event are handed on together to the camera view
                // model.
                arg1.onRecordElapsed(value, arg2)
            }
            3 -> {
                arg1 as PostureEditorViewModel
                arg2 as AnalyticsEvent
                value as Boolean
                arg1.updateDotMapping(false)
                if (value) arg1.analyticsService.logEvent(arg2)
            }
            4 -> {
                arg1 as MultiObserverLiveEvent<*>
                arg2 as Observer<Any?>
                // Each wrapped observer has its own pending flag, and the swap from true to false
                // lets it receive a value once per set flag. An observer with no map entry gives
                // null here and receives nothing.
                if (arg1.pending[arg2]?.compareAndSet(true, false) == true) arg2.onChanged(value)
            }
            5 -> {
                arg1 as SingleLiveEvent<*>
                arg2 as Observer<Any?>
                // All wrappers of this event share one flag, so only the first one to win the swap
                // delivers the value.
                if (arg1.pending.compareAndSet(true, false)) arg2.onChanged(value)
            }
            6 -> {
                arg1 as ProgressRangeCardBinding
                arg2 as SpaceUsedItem
                value as ActualAndMaxValue
                // For example, actual 120 with max 100 shows the overflow title, while 100 with
                // max 100 hides it.
                arg1.notSyncTitle.visibility = if (value.actual > value.max) View.VISIBLE else View.GONE
                arg1.notSyncTitle.text = arg1.root.context.getString(R.string.my_progress_space_overflow)
                arg1.valueLabel.text = arg2.content.text
                // value.color is read as a colour resource id and falls back to colorPrimary when
                // null. getColor resolves it, and copy keeps the other fields.
                arg1.rangeChart.config = value.copy(
                    color = arg1.root.context.getColor(value.color?.toInt() ?: R.color.colorPrimary)
                )
            }
            7 -> {
                arg1 as OptionItem
                arg2 as OptionView
                value as Boolean
                // A disabled option is never changed, and an enabled one is written only when its
                // state differs from the value.
                if (arg1.option.enabled && arg2.checked != value) arg2.checked = value
            }
            8 -> {
                arg1 as FourCardsBinding
                arg2 as LaunchActivity
                // The same Int goes to applyColor as it is and to getColor as a colour resource
                // id.
                value as Int
                (arg1.planName as AppCompatTextView).applyColor(value)
                (arg1.planName as AppCompatTextView).setTextColor(arg2.getColor(value))
            }
            else -> {
                // Target 9 and any other unmatched number reach this branch, and a value that is
                // not a List makes the cast throw.
                PatientsFragment.updatePatientItems(
                    arg1 as PatientsBinding,
                    arg2 as PatientsFragment,
                    value as List<Any>
                )
            }
        }
    }
}

/** The launch layout's plan name, the text under its logo. */
private val FourCardsBinding.planName: Any
    get() = card3
