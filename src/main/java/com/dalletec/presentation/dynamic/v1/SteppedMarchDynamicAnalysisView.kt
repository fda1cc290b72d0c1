/*
 * Shows a SteppedMarchState through foot, period and classification check boxes and sends each
 * user edit out as a new SteppedMarchState. update redraws the checked and enabled flags with
 * change listeners removed, so filling the boxes from state never reaches listener, and then
 * attaches new listeners. Those listeners share one captured state variable: every toggle copies
 * it with one field changed and passes the result to listener. Foot side, period and
 * classification are each one nullable field, set by checking a box and cleared by unchecking it.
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
import com.dalletec.domain.dynamic.analysis.stepped_march.SteppedMarchState
import app.binding.SteppedMarchBinding

/**
 * attrs is accepted for the JVM overloads, but LinearLayout receives null, so layout-XML
 * attributes on this view are not applied there.
 */
@SuppressLint("ViewConstructor")
class SteppedMarchDynamicAnalysisView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : LinearLayout(context, null, defStyleAttr), DynamicAnalysisView<SteppedMarchState> {

    companion object {
        /**
         * Default for defStyleAttr; zero selects no default style attribute.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Receives the new state after every user toggle; leaving it null keeps toggles local to this
     * view.
     */
    override var listener: ((DynamicAnalysisState) -> Unit)? = null

    /**
     * The layout is inflated with this view as its parent.
     */
    private val binding: SteppedMarchBinding = SteppedMarchBinding.inflate(LayoutInflater.from(context), this)

    override val view: View
        get() = this

    override val dynamicAnalysisId: DynamicAnalysisId = DynamicAnalysisId.STEPPED_MARCH

    /**
     * A null state renders the defaults; each call discards the state held by the previous
     * listeners.
     */
    override fun update(state: SteppedMarchState?) {
        showState(state)
    }

    init {
        orientation = VERTICAL
    }

    private fun showState(newState: SteppedMarchState?) {
        // Captured and reassigned by the listeners below, so successive toggles accumulate until
        // the next update.
        var state = newState ?: SteppedMarchState()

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
        // These eight boxes are given their enabled flag again from the state below.
        disabledCheckBoxes.forEach { it.isEnabled = false }

        val allCheckBoxes = listOf(binding.leftFootCheck, binding.rightFootCheck) + disabledCheckBoxes
        // Detaching first keeps the isChecked assignments below from running the previous handlers
        // and notifying listener with a stale state.
        allCheckBoxes.forEach { it.setOnCheckedChangeListener(null) }

        binding.leftFootCheck.isChecked = state.footSide == SteppedMarchState.FootSide.LEFT
        binding.leftFootCheck.isEnabled = state.footLeftEnabled

        binding.rightFootCheck.isChecked = state.footSide == SteppedMarchState.FootSide.RIGHT
        binding.rightFootCheck.isEnabled = state.footRightEnabled

        // The three period boxes mirror one field: period MIDDLE checks middleCheck and clears
        // startCheck and finishCheck, while null clears all three.
        binding.startCheck.isChecked = state.period == SteppedMarchState.Period.INITIAL
        binding.startCheck.isEnabled = state.periodInitialEnabled

        binding.middleCheck.isChecked = state.period == SteppedMarchState.Period.MIDDLE
        binding.middleCheck.isEnabled = state.periodMiddleEnabled

        binding.finishCheck.isChecked = state.period == SteppedMarchState.Period.FINAL
        binding.finishCheck.isEnabled = state.periodFinalEnabled

        // Classification works the same way with five boxes; VERY_PRONATED checks only
        // veryPronatedCheck.
        binding.verySupineCheck.isChecked = state.classification == SteppedMarchState.Classification.VERY_SUPINE
        binding.supineCheck.isChecked = state.classification == SteppedMarchState.Classification.SUPINE
        binding.neutralCheck.isChecked = state.classification == SteppedMarchState.Classification.NEUTRAL
        binding.pronatedCheck.isChecked = state.classification == SteppedMarchState.Classification.PRONATED
        binding.veryPronatedCheck.isChecked = state.classification == SteppedMarchState.Classification.VERY_PRONATED

        val classificationCheckBoxes = listOf(
            binding.verySupineCheck,
            binding.supineCheck,
            binding.neutralCheck,
            binding.pronatedCheck,
            binding.veryPronatedCheck
        )
        // All five classification boxes share the single classificationEnabled flag, unlike the
        // foot and period boxes, which each have their own.
        classificationCheckBoxes.forEach { it.isEnabled = state.classificationEnabled }

        // Each handler returns the state after its check box was toggled.
        val leftFootHandler: (SteppedMarchState, Boolean) -> SteppedMarchState = { current, isChecked ->
            current.copy(footSide = if (isChecked) SteppedMarchState.FootSide.LEFT else null)
        }
        val rightFootHandler: (SteppedMarchState, Boolean) -> SteppedMarchState = { current, isChecked ->
            current.copy(footSide = if (isChecked) SteppedMarchState.FootSide.RIGHT else null)
        }
        val startHandler: (SteppedMarchState, Boolean) -> SteppedMarchState = { current, isChecked ->
            current.copy(period = if (isChecked) SteppedMarchState.Period.INITIAL else null)
        }
        val middleHandler: (SteppedMarchState, Boolean) -> SteppedMarchState = { current, isChecked ->
            current.copy(period = if (isChecked) SteppedMarchState.Period.MIDDLE else null)
        }
        val finishHandler: (SteppedMarchState, Boolean) -> SteppedMarchState = { current, isChecked ->
            current.copy(period = if (isChecked) SteppedMarchState.Period.FINAL else null)
        }
        val verySupineHandler: (SteppedMarchState, Boolean) -> SteppedMarchState = { current, isChecked ->
            current.copy(classification = if (isChecked) SteppedMarchState.Classification.VERY_SUPINE else null)
        }
        val supineHandler: (SteppedMarchState, Boolean) -> SteppedMarchState = { current, isChecked ->
            current.copy(classification = if (isChecked) SteppedMarchState.Classification.SUPINE else null)
        }
        val neutralHandler: (SteppedMarchState, Boolean) -> SteppedMarchState = { current, isChecked ->
            current.copy(classification = if (isChecked) SteppedMarchState.Classification.NEUTRAL else null)
        }
        val pronatedHandler: (SteppedMarchState, Boolean) -> SteppedMarchState = { current, isChecked ->
            current.copy(classification = if (isChecked) SteppedMarchState.Classification.PRONATED else null)
        }
        val veryPronatedHandler: (SteppedMarchState, Boolean) -> SteppedMarchState = { current, isChecked ->
            current.copy(classification = if (isChecked) SteppedMarchState.Classification.VERY_PRONATED else null)
        }

        // Each box is bound to the handler for its field. Sibling boxes are not unchecked here:
        // checking startCheck and then finishCheck leaves period FINAL while both boxes appear
        // checked until update runs again.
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
                // For example, checking leftFootCheck and then neutralCheck sends footSide LEFT
                // with classification NEUTRAL, plus whatever period the last update supplied.
                listener?.invoke(state)
            }
        }
    }
}
