package com.dalletec.presentation.custom.views.options

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import com.dalletec.posture.R
import com.dalletec.domain.model.plans.PlanFeature

/**
 * Equality and hashCode include the LiveData and lambda fields, which compare by instance. The
 * default isSelected is a new MutableLiveData on every construction, so two items built separately
 * are not equal unless they share those objects.
 */
data class OptionItem2(
    @param:DrawableRes val iconDrawableRes: Int,
    @get:StringRes val labelRes: Int,
    val show: MutableLiveData<Boolean>? = null,
    // === Selection ===
    val isSelected: MutableLiveData<Boolean> = MutableLiveData(false),
    val isSelectable: Boolean = false,
    val label: MutableLiveData<String>? = null,

    // === Counter Mode ===
    val counter: Int? = null,

    // === Plan Feature ===
    val planFeature: PlanFeature? = null,

    // === Click Handlers ===
    val onClick: ((Boolean) -> Unit)? = null,
    val onLongClick: (() -> Unit)? = null,
    val onDecrementCounter: ((Int) -> Unit)? = null,

    // === Optional Tag ===
    val tag: String? = null,

    @param:ColorRes
    val labelColorRes: Int = R.color.white
) {
    /** Whether the option follows its selection: the name that the option observer reads. */
    val enabled: Boolean get() = isSelectable

    // The names that the option's click reads: whether a click flips it, its selection and the
    // callback that gets the new state.
    val isToggleable: Boolean get() = isSelectable
    val selectionState: MutableLiveData<Boolean> get() = isSelected
    val onCheckedChange: ((Boolean) -> Unit)? get() = onClick

    /**
     * The LiveData and lambda fields print as their holder objects, not as the values they
     * currently hold.
     */
    override fun toString(): String =
        "Option(iconDrawableRes=$iconDrawableRes, labelRes=$labelRes, show=$show, isSelected=$isSelected, " +
            "isSelectable=$isSelectable, label=$label, counter=$counter, planFeature=$planFeature, " +
            "onClick=$onClick, onLongClick=$onLongClick, onDecrementCounter=$onDecrementCounter, " +
            "tag=$tag, labelColorRes=$labelColorRes)"
}
