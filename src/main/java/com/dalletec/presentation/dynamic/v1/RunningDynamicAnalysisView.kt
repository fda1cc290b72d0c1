/*
 * Renders a RunningState as a set of check boxes and reports user edits back as new RunningState
 * values. A caller pushes state in through update, which rebuilds every box's checked and enabled
 * flags and then installs fresh change listeners. Those listeners fold each toggle into a locally
 * held copy of the state and pass it to listener. Programmatic updates do not notify listener,
 * because the listeners are detached while the boxes are set. The layout uses the same
 * SteppedMarchBinding type as the stepped march view, and foot side, period and classification
 * each map to one nullable field of the state.
 */
package com.dalletec.presentation.dynamic.v1

import dynamic.DynamicAnalysisState
import dynamic.DynamicAnalysisView
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.dynamic.analysis.running.RunningState
import app.binding.SteppedMarchBinding

/**
 * The constructor takes attrs but passes null to LinearLayout, so XML attributes given to this
 * view are not applied by the superclass.
 */
@SuppressLint("ViewConstructor")
class RunningDynamicAnalysisView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : LinearLayout(context, null, defStyleAttr), DynamicAnalysisView<RunningState> {

    companion object {
        /**
         * Zero as defStyleAttr means no default style attribute is looked up.
         */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Receives the whole updated state after each user toggle; while it is null, toggles still
     * change the local state but nobody is told.
     */
    override var listener: ((DynamicAnalysisState) -> Unit)? = null

    /**
     * Inflates the layout with this view as parent, so the check boxes are placed inside this
     * LinearLayout.
     */
    private val binding: SteppedMarchBinding = SteppedMarchBinding.inflate(LayoutInflater.from(context), this)

    override val view: View
        get() = this

    override val dynamicAnalysisId: DynamicAnalysisId = DynamicAnalysisId.RUNNING

    /**
     * Each call replaces all listeners, so toggles after it build on the state passed here, not on
     * toggles made before it.
     */
    override fun update(state: RunningState?) {
        showState(state)
    }

    init {
        orientation = VERTICAL
    }

    private fun showState(newState: RunningState?) {
        // Held in a var because the listeners below capture and reassign it; a null input falls
        // back to a default-constructed RunningState.
        var state = newState ?: RunningState()

        val disabledCheckBoxes = listOf(
            binding.startCheck,
            binding.middleCheck,
            binding.finishCheck,
            binding.verySupineCheck,
            binding.supineCheck,
            binding.neutralCheck,
            binding.pronatedCheck,
            binding.veryPronatedCheck
        )
        // Each of these boxes has its enabled flag set again from the state further down.
        disabledCheckBoxes.forEach { it.isEnabled = false }

        val allCheckBoxes = listOf(binding.leftFootCheck, binding.rightFootCheck) + disabledCheckBoxes
        // Listeners are detached before isChecked is set; otherwise each programmatic change would
        // run the previous handler and report a stale state through listener.
        allCheckBoxes.forEach { it.setOnCheckedChangeListener(null) }

        // At most one foot box is checked: footSide LEFT checks leftFootCheck and clears
        // rightFootCheck, and a null footSide clears both.
        binding.leftFootCheck.isChecked = state.footSide == RunningState.FootSide.LEFT
        binding.leftFootCheck.isEnabled = state.footLeftEnabled

        binding.rightFootCheck.isChecked = state.footSide == RunningState.FootSide.RIGHT
        binding.rightFootCheck.isEnabled = state.footRightEnabled

        binding.startCheck.isChecked = state.period == RunningState.Period.INITIAL
        binding.startCheck.isEnabled = state.periodInitialEnabled

        binding.middleCheck.isChecked = state.period == RunningState.Period.MIDDLE
        binding.middleCheck.isEnabled = state.periodMiddleEnabled

        binding.finishCheck.isChecked = state.period == RunningState.Period.FINAL
        binding.finishCheck.isEnabled = state.periodFinalEnabled

        binding.verySupineCheck.isChecked = state.classification == RunningState.Classification.VERY_SUPINE
        binding.supineCheck.isChecked = state.classification == RunningState.Classification.SUPINE
        binding.neutralCheck.isChecked = state.classification == RunningState.Classification.NEUTRAL
        binding.pronatedCheck.isChecked = state.classification == RunningState.Classification.PRONATED
        binding.veryPronatedCheck.isChecked = state.classification == RunningState.Classification.VERY_PRONATED

        val classificationCheckBoxes = listOf(
            binding.verySupineCheck,
            binding.supineCheck,
            binding.neutralCheck,
            binding.pronatedCheck,
            binding.veryPronatedCheck
        )
        // One flag enables or disables all five classification boxes together.
        classificationCheckBoxes.forEach { it.isEnabled = state.classificationEnabled }

        // Each handler returns the state after its check box was toggled.
        val leftFootHandler: (RunningState, Boolean) -> RunningState = { current, isChecked ->
            current.copy(footSide = if (isChecked) RunningState.FootSide.LEFT else null)
        }
        val rightFootHandler: (RunningState, Boolean) -> RunningState = { current, isChecked ->
            current.copy(footSide = if (isChecked) RunningState.FootSide.RIGHT else null)
        }
        val startHandler: (RunningState, Boolean) -> RunningState = { current, isChecked ->
            current.copy(period = if (isChecked) RunningState.Period.INITIAL else null)
        }
        val middleHandler: (RunningState, Boolean) -> RunningState = { current, isChecked ->
            current.copy(period = if (isChecked) RunningState.Period.MIDDLE else null)
        }
        val finishHandler: (RunningState, Boolean) -> RunningState = { current, isChecked ->
            current.copy(period = if (isChecked) RunningState.Period.FINAL else null)
        }
        val verySupineHandler: (RunningState, Boolean) -> RunningState = { current, isChecked ->
            current.copy(classification = if (isChecked) RunningState.Classification.VERY_SUPINE else null)
        }
        val supineHandler: (RunningState, Boolean) -> RunningState = { current, isChecked ->
            current.copy(classification = if (isChecked) RunningState.Classification.SUPINE else null)
        }
        val neutralHandler: (RunningState, Boolean) -> RunningState = { current, isChecked ->
            current.copy(classification = if (isChecked) RunningState.Classification.NEUTRAL else null)
        }
        val pronatedHandler: (RunningState, Boolean) -> RunningState = { current, isChecked ->
            current.copy(classification = if (isChecked) RunningState.Classification.PRONATED else null)
        }
        val veryPronatedHandler: (RunningState, Boolean) -> RunningState = { current, isChecked ->
            current.copy(classification = if (isChecked) RunningState.Classification.VERY_PRONATED else null)
        }

        // Pairs each box with its handler; toggling a box replaces only its own field, and
        // unchecking sets that field to null. Boxes in the same group are not cleared here, so if
        // the left and then the right foot are checked without a new update, footSide is RIGHT
        // while both boxes show checked.
        mapOf(
            binding.leftFootCheck to leftFootHandler,
            binding.rightFootCheck to rightFootHandler,
            binding.startCheck to startHandler,
            binding.middleCheck to middleHandler,
            binding.finishCheck to finishHandler,
            binding.verySupineCheck to verySupineHandler,
            binding.supineCheck to supineHandler,
            binding.neutralCheck to neutralHandler,
            binding.pronatedCheck to pronatedHandler,
            binding.veryPronatedCheck to veryPronatedHandler
        ).forEach { (checkBox, handler) ->
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                state = handler(state, isChecked)
                // The listener gets the accumulated state, for example footSide LEFT plus period
                // MIDDLE after those two boxes were checked.
                listener?.invoke(state)
            }
        }
    }
}
