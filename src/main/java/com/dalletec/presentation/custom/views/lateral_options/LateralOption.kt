/*
 * Sealed model of the entries in the lateral options list. Each subclass carries an icon, optional
 * toggle and click callbacks, an optional plan feature that can lock it, and an optional label
 * used as the view tag. LateralGroupOptionsView picks the list item type from the subclass.
 */
package com.dalletec.presentation.custom.views.lateral_options

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalletec.domain.model.plans.PlanFeature

sealed class LateralOption(
    val iconId: Int,
    val onToggle: ((Boolean) -> Unit)?,
    val onClick: (() -> Unit)?,
    val planItem: PlanFeature?,
    val label: String?
) {
    /** The toggle, under the name that the option button's click reads. */
    val onSelected: ((Boolean) -> Unit)? get() = onToggle
    /**
     * show defaults to a LiveData already holding true.
     */
    open class ShowableOption(
        iconId: Int,
        onToggle: ((Boolean) -> Unit)? = null,
        onClick: (() -> Unit)? = null,
        val show: LiveData<Boolean> = MutableLiveData(true),
        planItem: PlanFeature? = null,
        label: String? = null
    ): LateralOption(iconId, onToggle, onClick, planItem, label)

    /**
     * isSelected starts false; OptionClickListener flips it on each click and passes the new value
     * to onToggle.
     */
    class SelectableOption(
        iconId: Int,
        onToggle: ((Boolean) -> Unit)? = null,
        onClick: (() -> Unit)? = null,
        show: LiveData<Boolean> = MutableLiveData(true),
        val isSelected: MutableLiveData<Boolean> = MutableLiveData(false),
        planItem: PlanFeature? = null,
        label: String? = null
    ): ShowableOption(iconId, onToggle, onClick, show, planItem, label)

    class SpacerOption protected constructor(): LateralOption(0, null, null, null, null)

    class ColorOption protected constructor(): LateralOption(0, null, null, null, null)

    class AddButtonOption protected constructor(): LateralOption(0, null, null, null, null)

    class AddButtonWithOptionsOption protected constructor(): LateralOption(0, null, null, null, null)
}
