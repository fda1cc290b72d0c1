/*
 * Renders a HeaderItemModel as a header row in the patient list, binding the model to the layout
 * and picking the text's background.
 */
package com.dalletec.presentation.ui.patients

import adapter.Item
import androidx.databinding.ViewDataBinding
import com.dalletec.login_feature.setBackgroundRes
import com.dalletec.posture.R
import app.binding.PatientNameBinding

class PatientHeaderItem(val model: HeaderItemModel) : Item<ViewDataBinding>() {

    override fun getLayoutId(): Int =
        R.layout.item_patient_header

    override fun bind(binding: ViewDataBinding, position: Int) {
        binding as PatientNameBinding
        binding.viewModel = model
        // -1 is the model's default, so a header made without a drawable falls back to
        // patient_header_background.
        val drawable = if (model.drawableRes == -1) {
            R.drawable.patient_header_background
        } else {
            model.drawableRes
        }
        binding.text.setBackgroundRes(drawable)
        binding.text.requestLayout()
    }
}
