/*
 * Screen that collects a new patient's details through data binding and sends the created patient
 * back to its caller. The view model controls whether the create button is enabled, and its
 * patientCreated event ends the activity with RESULT_OK and the patient stored under
 * PATIENT_EXTRA.
 */
package com.example.patient_selected_feature.ui.new_patient

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import patient.binding.ActivityNewPatientBinding
import com.dalletec.domain.model.Patient
import com.dalletec.presentation.commons.AppActivity
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.createViewBinder
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NewPatientActivity : AppActivity() {

    private var binding: ActivityNewPatientBinding by nullOnDestroy()

    // The patient passed in the intent (if any) is handed to the view model as a parameter
    override val viewModel: NewPatientViewModel by viewModel {
        parametersOf(intent.extras?.getParcelable<Patient>(PATIENT_EXTRA))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewPatientBinding
            .inflate(layoutInflater)
            .also {
                // Data binding needs a lifecycle owner so that LiveData used in the layout updates
                // the views.
                it.lifecycleOwner = this
                it.viewModel = viewModel
                setContentView(it.root)
            }

        binding.btCreate.createViewBinder(this).apply {
            view.setOnClickListener { viewModel.onCreateButtonClick() }
            bind(viewModel.enabled)
        }

        viewModel.patientCreated.observeEvent(this) { patient ->
            setResult(Activity.RESULT_OK, Intent().also {
                it.putExtras(bundleOf(PATIENT_EXTRA to patient))
            })
            finish()
        }
    }

    companion object {
        /**
         * The same key is read from the incoming intent and written into the result, so callers
         * use it both to pass a patient in and to read the created one back.
         */
        const val PATIENT_EXTRA = "PATIENT_EXTRA"
    }
}
