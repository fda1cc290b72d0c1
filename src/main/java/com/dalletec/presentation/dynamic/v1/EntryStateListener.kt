/*
 * Applies a toggled check box to a dynamic analysis state by calling the update function held as a
 * map entry's value, passing the current state and the new checked flag. The result replaces the
 * element of the shared ref, so the next toggle through that ref starts from it. The result is
 * then given to the owning view's listener, if one is set. The three constructors differ only in
 * which view type they record as owner, and every branch does the same work through a different
 * cast.
 */
package com.dalletec.presentation.dynamic.v1

import android.widget.CompoundButton
import dynamic.DynamicAnalysisState
import kotlin.jvm.internal.Ref

class EntryStateListener : CompoundButton.OnCheckedChangeListener {
    // 0: running view, 1: squat view, any other value: stepped march view
    val kind: Int
    val newState: Ref.ObjectRef<DynamicAnalysisState?>
    val entry: Map.Entry<*, *>
    val owner: Any

    constructor(newState: Ref.ObjectRef<DynamicAnalysisState?>, entry: Map.Entry<*, *>, owner: RunningDynamicAnalysisView) {
        this.kind = 0
        this.newState = newState
        this.entry = entry
        this.owner = owner
    }

    constructor(newState: Ref.ObjectRef<DynamicAnalysisState?>, entry: Map.Entry<*, *>, owner: SquatDynamicAnalysisView) {
        this.kind = 1
        this.newState = newState
        this.entry = entry
        this.owner = owner
    }

    constructor(newState: Ref.ObjectRef<DynamicAnalysisState?>, entry: Map.Entry<*, *>, owner: SteppedMarchDynamicAnalysisView) {
        this.kind = 2
        this.newState = newState
        this.entry = entry
        this.owner = owner
    }

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (this.kind) {
            0 -> {
                // A null result is still stored. It throws at the next line's !! only when the
                // owner has a listener.
                newState.element = (entry.value as ((DynamicAnalysisState?, Boolean) -> DynamicAnalysisState?))
                    .invoke(newState.element, isChecked )
                (owner as RunningDynamicAnalysisView)!!.listener?.let { it.invoke(newState.element!!) }
            }
            1 -> {
                newState.element = (entry.value as ((DynamicAnalysisState?, Boolean) -> DynamicAnalysisState?))
                    .invoke(newState.element, isChecked )
                (owner as SquatDynamicAnalysisView)!!.listener?.let { it.invoke(newState.element!!) }
            }
            else -> {
                newState.element = (entry.value as ((DynamicAnalysisState?, Boolean) -> DynamicAnalysisState?))
                    .invoke(newState.element, isChecked )
                (owner as SteppedMarchDynamicAnalysisView)!!.listener?.let { it.invoke(newState.element!!) }
            }
        }
    }
}
