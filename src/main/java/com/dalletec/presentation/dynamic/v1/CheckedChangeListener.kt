/*
 * Routes one check-change callback to one of two targets, chosen by kind. For the leap view's
 * landing and take-off boxes, it copies the LeapState held in a shared ref with the toggled flag
 * and writes the copy back, so the other box's listener starts from it. It then passes the copy to
 * the owner's listener. For a posture row, it asks the adapter to restyle the row's root view.
 */
package com.dalletec.presentation.dynamic.v1

import android.widget.CompoundButton
import com.example.patient_selected_feature.ui.patient_selected.PosturesAdapter
import com.example.patient_selected_feature.ui.patient_selected.PosturesAdapter.PostureViewHolder
import com.dalletec.domain.dynamic.analysis.leap.LeapState
import kotlin.jvm.internal.Ref

class CheckedChangeListener : CompoundButton.OnCheckedChangeListener {
    // 0: landing box, 1: take-off box, any other value: posture item
    val kind: Int
    val target: Any
    val owner: Any

    /**
     * This constructor always sets kind to 2, so posture listeners take the else branch.
     */
    constructor(target: PosturesAdapter, owner: PostureViewHolder) {
        this.kind = 2
        this.target = target
        this.owner = owner
    }

    constructor(target: Ref.ObjectRef<LeapState?>, owner: LeapDynamicAnalysisView, kind: Int) {
        this.kind = kind
        this.target = target
        this.owner = owner
    }

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when (this.kind) {
            0 -> {
                var target = target as Ref.ObjectRef<LeapState?>
                var owner = owner as LeapDynamicAnalysisView
                // The element must be non-null here; bindState sets it before attaching this
                // listener.
                target.element = target.element!!.copy(landingChecked = isChecked)
                owner.listener?.let { it.invoke(target.element!!) }
            }
            1 -> {
                var target = target as Ref.ObjectRef<LeapState?>
                var owner = owner as LeapDynamicAnalysisView
                target.element = target.element!!.copy(takeOffChecked = isChecked)
                owner.listener?.let { it.invoke(target.element!!) }
            }
            else -> {
                var target = target as PosturesAdapter
                var owner = owner as PosturesAdapter.PostureViewHolder
                target.updateItemBackground(owner.binding.root, isChecked)
            }
        }
    }
}
