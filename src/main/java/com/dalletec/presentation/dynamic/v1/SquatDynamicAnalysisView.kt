/*
 * Renders a SquatState as five check boxes and turns user toggles into new SquatState values. All
 * five boxes stand for one nullable field, squat, so the state holds at most one selected change,
 * while each box has its own enabled flag. update rebuilds the checked and enabled flags with
 * listeners detached. It then installs listeners that fold each toggle into a local copy of the
 * state and hand it to listener. The check boxes are found by id after inflation, and construction
 * fails with a NullPointerException when any of them is absent.
 */
package com.dalletec.presentation.dynamic.v1

import dynamic.DynamicAnalysisState
import dynamic.DynamicAnalysisView
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.dynamic.analysis.squat.SquatState
import com.dalletec.posture.R
import databinding.ViewSquatDynamicAnalysisBinding

/**
 * The superclass receives null in place of attrs, so XML attributes passed to this view are not
 * applied by LinearLayout.
 */
@SuppressLint("ViewConstructor")
class SquatDynamicAnalysisView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE
) : LinearLayout(context, null, defStyleAttr), DynamicAnalysisView<SquatState> {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Called with the full state after each user toggle; when it is null, toggles are not
     * reported.
     */
    override var listener: ((DynamicAnalysisState) -> Unit)? = null

    override val view: View
        get() = this

    // Binds the inflated check boxes; fails when one of them is missing.
    private val binding: ViewSquatDynamicAnalysisBinding = run {
        // Inflating with this as root attaches the layout's views to this LinearLayout before they
        // are looked up.
        LayoutInflater.from(context).inflate(R.layout.view_squat_dynamic_analysis, this)
        // missingId is moved to each id just before that id is looked up, so on failure it names
        // the first absent box; if btFootPronation is absent, the exception reports the resource
        // name of R.id.btFootPronation.
        var missingId = R.id.btAnteriorInclination
        val btAnteriorInclination = ViewBindings.findChildViewById<View>(this, R.id.btAnteriorInclination) as CheckBox?
        if (btAnteriorInclination != null) {
            missingId = R.id.btDorsoflexion
            val btDorsoflexion = ViewBindings.findChildViewById<View>(this, R.id.btDorsoflexion) as CheckBox?
            if (btDorsoflexion != null) {
                missingId = R.id.btFootPronation
                val btFootPronation = ViewBindings.findChildViewById<View>(this, R.id.btFootPronation) as CheckBox?
                if (btFootPronation != null) {
                    missingId = R.id.btPelvicFall
                    val btPelvicFall = ViewBindings.findChildViewById<View>(this, R.id.btPelvicFall) as CheckBox?
                    if (btPelvicFall != null) {
                        missingId = R.id.btValgism
                        val btValgism = ViewBindings.findChildViewById<View>(this, R.id.btValgism) as CheckBox?
                        if (btValgism != null) {
                            // Reached only when all five lookups succeeded; this view becomes the
                            // binding root.
                            return@run ViewSquatDynamicAnalysisBinding(
                                this,
                                btAnteriorInclination,
                                btDorsoflexion,
                                btFootPronation,
                                btPelvicFall,
                                btValgism
                            )
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override val dynamicAnalysisId: DynamicAnalysisId = DynamicAnalysisId.SQUAT

    /**
     * Every call installs new listeners, so later toggles start from the state given here.
     */
    override fun update(state: SquatState?) {
        showState(state)
    }

    init {
        orientation = VERTICAL
    }

    private fun showState(newState: SquatState?) {
        // A var, because the listeners capture and reassign it; a null input becomes a default
        // SquatState.
        var state = newState ?: SquatState()

        with(binding) {
            // Listeners are removed before isChecked changes, so programmatic updates do not run
            // stale handlers or notify listener.
            listOf(btAnteriorInclination, btPelvicFall, btValgism, btDorsoflexion, btFootPronation)
                .forEach { it.setOnCheckedChangeListener(null) }

            // Each box is checked only when squat equals its value; for example squat PELVIC_FALL
            // checks btPelvicFall and clears the other four.
            btAnteriorInclination.isChecked = state.squat == SquatState.SquatChange.TRUNK_INCLINATION
            btAnteriorInclination.isEnabled = state.trunkInclinationEnabled

            btPelvicFall.isChecked = state.squat == SquatState.SquatChange.PELVIC_FALL
            btPelvicFall.isEnabled = state.pelvicFallEnabled

            btValgism.isChecked = state.squat == SquatState.SquatChange.VALGUS_KNEE
            btValgism.isEnabled = state.valgusKneeEnabled

            btDorsoflexion.isChecked = state.squat == SquatState.SquatChange.ADM_ANGLE_RESTRICTION
            btDorsoflexion.isEnabled = state.admAngleRestrictionEnabled

            btFootPronation.isChecked = state.squat == SquatState.SquatChange.PRONATED_FEET
            btFootPronation.isEnabled = state.pronatedFeetEnabled

            // Each handler returns the state after its check box was toggled.
            val trunkInclinationHandler: (SquatState, Boolean) -> SquatState = { current, isChecked ->
                current.copy(squat = if (isChecked) SquatState.SquatChange.TRUNK_INCLINATION else null)
            }
            val pelvicFallHandler: (SquatState, Boolean) -> SquatState = { current, isChecked ->
                current.copy(squat = if (isChecked) SquatState.SquatChange.PELVIC_FALL else null)
            }
            val valgusKneeHandler: (SquatState, Boolean) -> SquatState = { current, isChecked ->
                current.copy(squat = if (isChecked) SquatState.SquatChange.VALGUS_KNEE else null)
            }
            val admAngleRestrictionHandler: (SquatState, Boolean) -> SquatState = { current, isChecked ->
                current.copy(squat = if (isChecked) SquatState.SquatChange.ADM_ANGLE_RESTRICTION else null)
            }
            val pronatedFeetHandler: (SquatState, Boolean) -> SquatState = { current, isChecked ->
                current.copy(squat = if (isChecked) SquatState.SquatChange.PRONATED_FEET else null)
            }

            // Checking a box sets squat to its value, and unchecking any box sets squat to null.
            // Other boxes are not cleared here: after checking btValgism and then btPelvicFall,
            // squat is PELVIC_FALL while both boxes show checked until update runs again.
            mapOf(
                btAnteriorInclination to trunkInclinationHandler,
                btPelvicFall to pelvicFallHandler,
                btValgism to valgusKneeHandler,
                btDorsoflexion to admAngleRestrictionHandler,
                btFootPronation to pronatedFeetHandler
            ).forEach { (checkBox, handler) ->
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    state = handler(state, isChecked)
                    // The listener receives the state after this toggle, not the one last passed
                    // to update.
                    listener?.invoke(state)
                }
            }
        }
    }
}
