/*
 * Shows the leap analysis as two horizontal check boxes, landing and take-off, bound from a
 * LeapState. The binding is built once at construction, and update delegates to bindState.
 * bindState detaches the old listeners, writes the state's checked and enabled flags to the boxes,
 * then attaches two CheckedChangeListener objects that share one ref holding the state. Each
 * toggle copies that state with its own flag, stores it back in the ref and reports it through
 * listener, so each box builds on the other's changes until the next bind.
 */
package com.dalletec.presentation.dynamic.v1

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import navigation.ListUtils
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.dynamic.analysis.leap.LeapState
import com.dalletec.posture.R
import dynamic.DynamicAnalysisState
import dynamic.DynamicAnalysisView
import kotlin.jvm.internal.Ref
import vi.AppButtonBinding

class LeapDynamicAnalysisView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), DynamicAnalysisView<LeapState> {

    // Inflates the layout and looks up its check boxes, failing on a missing one
    val binding: AppButtonBinding = run {
        LayoutInflater.from(context).inflate(R.layout.view_leap_dynamic_analysis, this)

        // missingId follows the box being looked up, so the exception names the first box not
        // found.
        var missingId = R.id.btLanding
        val landing = ViewBindings.findChildViewById<View>(this, R.id.btLanding) as CheckBox?
        if (landing != null) {
            missingId = R.id.btTakeOff
            val takeOff = ViewBindings.findChildViewById<View>(this, R.id.btTakeOff) as CheckBox?
            if (takeOff != null) {
                return@run AppButtonBinding(this, landing, takeOff)
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    init {
        orientation = HORIZONTAL
    }

    override var listener: ((DynamicAnalysisState) -> Unit)? = null

    override val dynamicAnalysisId: DynamicAnalysisId
        get() = DynamicAnalysisId.LEAP

    override val view: View
        get() = this

    override fun update(state: LeapState?) {
        bindState(state)
    }

    /**
     * Binds the given state to the view.
     *
     * @param state State of the [DynamicAnalysisView].
     */
    fun bindState(state: DynamicAnalysisState?) {
        var state = state as LeapState? ?: LeapState()

        // Listeners are cleared first so that setting isChecked below does not fire them and
        // report the incoming state back as a user change.
        listOf(
            binding.landing,
            binding.takeOff
        ).forEach { it.setOnCheckedChangeListener(null) }

        var leapState: Ref.ObjectRef<LeapState?> = Ref.ObjectRef<LeapState?>()
        leapState.element = state
        binding.landing.isChecked = state.landingChecked
        binding.landing.isEnabled = state.landingEnabled
        binding.takeOff.isChecked = state.takeOffChecked
        binding.takeOff.isEnabled = state.takeOffEnabled
        binding.landing.setOnCheckedChangeListener(CheckedChangeListener(leapState, this, 0))
        binding.takeOff.setOnCheckedChangeListener(CheckedChangeListener(leapState, this, 1))
    }
}
