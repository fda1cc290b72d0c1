/*
 * Shows the patient list screen and turns view-model events into navigation. Item models from
 * viewModelItems are observed through an ObserverDispatcher built from the adapter and this
 * fragment, and updatePatientItems turns them into rows. A tap on a patient row goes to
 * onUserClickItem, which posts an event; the observer registered in onViewCreated then calls
 * openPatient, which opens the detail screen through PatientNavigation.
 */
package com.dalletec.presentation.ui.patients

import adapter.Item
import adapter.ItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.internal.v_2
import com.dalletec.presentation.createViewBinder
import com.pelrivik.comparison.ui.compare.ObserverDispatcher
import com.dalletec.business.service.analytics.PatientClickEvent
import com.dalletec.domain.model.Patient
import com.dalletec.presentation.commons.AppFragment
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.custom.dialog.InfoDialog
import com.dalletec.presentation.viewmodel.PatientsViewModel
import app.binding.PatientsScreenBinding as FragmentPatientsBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import navigation.PatientNavigation
import org.koin.android.ext.android.inject

open class PatientsFragment : AppFragment(), InfoDialog.ConfirmListener, InfoDialog.ButtonListener {

    private val controller: PatientNavigation by inject()

    /**
     * Taken from the activity, so every fragment in the same activity shares this instance;
     * requireActivity throws if first accessed before attach.
     */
    override val viewModel: PatientsViewModel by lazy {
        requireActivity().getViewModel<PatientsViewModel>()
    }

    private var binding: FragmentPatientsBinding by nullOnDestroy()

    companion object {
        // Maps models to rows, dropping entries of any other type, and routes each PatientItem's
        // click to the given fragment's onUserClickItem. For example, [HeaderItemModel,
        // PatientItemModel, "x"] yields two rows.
        fun updatePatientItems(
            adapter: ItemAdapter<Item<*>>,
            fragment: PatientsFragment,
            it: List<Any>
        ) {
            val items = it.mapNotNull {
                when (it) {
                    is PatientItemModel -> PatientItem(
                        it,
                        fragment::onUserClickItem
                    )
                    is HeaderItemModel -> PatientHeaderItem(it)
                    else -> null
                }
            }
            adapter.clear()
            adapter.set(items)
        }
    }

    /**
     * Logs the click, then looks the id up in the view model's current patients; if no patient
     * matches, nothing is opened. Posting an event rather than navigating here lets the observer
     * from onViewCreated do the navigation.
     */
    private fun onUserClickItem(id: String) {
        val model = viewModel
        model.analyticsLogger.logEvent(PatientClickEvent.INSTANCE)
        val patient = model.patients.firstOrNull { it.id == id }
        if (patient != null) {
            model.openPatientDetailLiveData.postEvent(patient)
        }
    }

    override fun onButtonClick(tag: String, dontShowAgain: Boolean) {
    }

    override fun onConfirm(tag: String, dontShowAgain: Boolean) {
        // Only this tag reacts; confirmations from any other dialog are ignored.
        if (tag == "NEW_PATIENT_INFO_TAG") {
            viewModel.showNewPatientInfoLiveData.postUnitEvent()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPatientsBinding.inflate(inflater).also {
            // Binding to the view lifecycle lets LiveData expressions in the layout update only
            // while the view exists.
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner so they are removed with the view and not registered
        // twice when the view is recreated.
        viewModel.openNewPatientLiveData.observeEvent(viewLifecycleOwner) {
            controller.openNewPatient()
        }
        viewModel.openPatientDetailLiveData.observeEvent(viewLifecycleOwner) {
            openPatient(it)
        }
        viewModel.showNewPatientInfoLiveData.observeEvent(viewLifecycleOwner) {
            controller.showNewPatientInfo()
        }

        // A new adapter is made for each view, because the previous RecyclerView is gone after
        // onDestroyView.
        val adapter = ItemAdapter<Item<*>>()
        binding.patientList.adapter = adapter
        viewModel.viewModelItems.observe(
            viewLifecycleOwner,
            ObserverDispatcher(
                adapter,
                this
            )
        )
        viewModel.errorLiveData.observe(viewLifecycleOwner, v_2(this))
        binding.noPatientsSavedYet.createViewBinder(viewLifecycleOwner).bind(viewModel.trackPhoneNewPatientListLiveData)
    }

    /**
     * Open so subclasses can send the user elsewhere; by default it opens the detail screen by
     * patient id.
     */
    open fun openPatient(patient: Patient) {
        controller.openPatientDetail(patient.id)
    }
}
