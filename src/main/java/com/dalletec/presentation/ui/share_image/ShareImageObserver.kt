/*
 * One observer class serves four LiveData streams of the share dialog, chosen by kind, and applies
 * each change to the dialog's current view. The plan is stored on the options list's tag, so
 * option views built later by kind 1 can still be marked as allowed or not when the plan arrived
 * first. Kind 0 also re-marks the option views already shown, and each option view keeps its
 * OptionItem2 in its tag for that check.
 */
package com.dalletec.presentation.ui.share_image

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.dalletec.domain.model.plans.PlanConfig
import com.dalletec.posture.R
import com.dalletec.presentation.custom.views.options.OptionItem2
import com.dalletec.presentation.custom.views.options.OptionView

/**
 * Shows what the share dialog's view model gives, by kind: 0 the plan (which options it allows),
 * 1 the options, 2 the logo, 3 whether the logo shows.
 */
internal class ShareImageObserver(private val dialog: ShareImageDialog, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Values that arrive while the dialog has no view are dropped, not queued.
        val view = dialog.view ?: return
        val optionsList = view.requireViewById<LinearLayout>(R.id.optionsList)
        val logoView = view.requireViewById<ImageView>(R.id.logoView)
        // Any kind other than 0, 1 or 2 takes the visibility branch, where only a value of exactly
        // true shows the logo; false, null or a non-Boolean hides it.
        when (kind) {
            0 -> {
                optionsList.tag = value
                for (index in 0 until optionsList.childCount) {
                    val optionView = optionsList.getChildAt(index) as OptionView
                    // Every child is cast to OptionView and its tag to OptionItem2, so the list
                    // must hold only views built by optionView below.
                    optionView.allowed = allowed(optionView.tag as OptionItem2, value as PlanConfig)
                }
            }
            1 -> {
                // A new option list replaces the old views entirely, and their checked states go
                // with them.
                optionsList.removeAllViews()
                (value as List<*>).filterIsInstance<OptionItem2>().forEach { option ->
                    optionsList.addView(optionView(optionsList, option))
                }
            }
            // A null bitmap clears the logo.
            2 -> logoView.setImageBitmap(value as Bitmap?)
            else -> logoView.visibility = if (value == true) View.VISIBLE else View.GONE
        }
    }

    // A selectable option turns on and off with each click, and tells its new state.
    private fun optionView(optionsList: LinearLayout, option: OptionItem2) = OptionView(optionsList.context, null).apply {
        tag = option
        icon = option.iconDrawableRes
        label = context.getString(option.labelRes)
        labelColorRes = option.labelColorRes
        (optionsList.tag as? PlanConfig)?.let { allowed = allowed(option, it) }
        setOnClickListener {
            // Only selectable options toggle. onClick is still called for the others, with their
            // unchanged checked state.
            if (option.isSelectable) checked = !checked
            option.onClick?.invoke(checked)
        }
    }

    /**
     * An option with no plan feature is always allowed. Otherwise its feature must be in the
     * plan's features, so an option that needs a feature the plan lacks gives false.
     */
    private fun allowed(option: OptionItem2, plan: PlanConfig) = option.planFeature == null || option.planFeature in plan.features
}
