/*
 * Renders one patient row from a PatientItemModel and reports taps on the container by passing the
 * patient's id to onClick.
 */
package com.dalletec.presentation.ui.patients

import adapter.Item
import androidx.databinding.ViewDataBinding
import com.dalletec.posture.R
import app.binding.PatientItemBinding

class PatientItem(val model: PatientItemModel, val onClick: (id: String) -> Unit) :
    Item<ViewDataBinding>() {

    override fun getLayoutId(): Int =
        R.layout.item_patient

    override fun bind(binding: ViewDataBinding, position: Int) {
        binding as PatientItemBinding
        // Setting the listener on every bind replaces any listener left from a model previously
        // bound to this view.
        binding.container.setOnClickListener { onClick(model.patientId) }
        binding.viewModel = model
    }
}
