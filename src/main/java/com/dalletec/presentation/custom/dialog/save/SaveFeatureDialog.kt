/*
 * Runs a dialog where the user chooses or creates a patient and then saves a posture model for
 * that patient. A subclass supplies the view model. The dialog binds its layout to that view model
 * and reacts to one-shot events by moving a motion layout, opening the new-patient screen,
 * cancelling, or dismissing. Patients picked from the embedded patients fragment, the recent list
 * or the new-patient screen all reach the view model through onPatientClick, and a save event
 * hands the result to the host's SaveCallback.
 */
package com.dalletec.presentation.custom.dialog.save

import adapter.ItemAdapter
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.motion.widget.MotionLayout
import binding.ViewBinder
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureModel2
import com.dalletec.posture.R
import com.dalletec.presentation.commons.AppActivity
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.commons.extensions.bindFragmentEvents
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.custom.dialog.BaseDialog
import app.binding.SaveFeatureBinding as DialogSaveFeatureBinding
import com.dalletec.presentation.ui.patients.SaveFeaturePatientsFragment
import com.dalletec.presentation.ui.patients.SmallPatientItem
import com.dalletec.presentation.viewmodel.SaveFeatureViewModel
import navigation.NewPatientNavigation
import org.koin.android.ext.android.inject
import java.lang.ref.WeakReference

abstract class SaveFeatureDialog<T : PostureModel2> : BaseDialog(),
    SaveFeaturePatientsFragment.OnPatientSavedListener {

    var binding by nullOnDestroy<DialogSaveFeatureBinding>()
        private set
    /**
     * Null unless the host context implements SaveCallback, and then a save event only dismisses
     * the dialog.
     */
    private var listener: SaveCallback<T>? = null

    private val newPatientNavigation: NewPatientNavigation by inject()

    abstract val viewModel: SaveFeatureViewModel

    // The names that the patient-selection result gives the view model and the patients list.
    val saveFeatureViewModel: SaveFeatureViewModel get() = viewModel
    fun findPatientsFragment() = patientsFragment

    // Launcher para seleccionar paciente
    private val patientSelectionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // A patient created on the new patient screen is listed and selected.
        if (result.resultCode == Activity.RESULT_OK) {
            // A non-OK result, or one without a Patient under PATIENT_EXTRA, changes nothing.
            result.data?.extras?.getParcelable<Patient>("PATIENT_EXTRA")?.let { patient ->
                patientsFragment?.viewModel?.fetchPatients()
                viewModel.onPatientClick(patient)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading viewModel here creates it, so a subclass's view model must be resolvable by
        // onCreate; it then follows the dialog's lifecycle rather than the view's.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = DialogSaveFeatureBinding.inflate(inflater)
        // With the view's lifecycle owner, LiveData bound in the layout stops updating once the
        // view is destroyed.
        b.lifecycleOwner = viewLifecycleOwner
        b.viewModel = viewModel
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the host activity is not an AppActivity.
        val activityRef = WeakReference(activity as AppActivity)
        val fmRef = WeakReference(childFragmentManager)
        bindFragmentEvents(activityRef, fmRef, viewLifecycleOwner, viewModel)

        // listener para la lista de pacientes
        patientsFragment?.listener = this

        // The recent-patients title and list are both shown or hidden by the same flag.
        ViewBinder(viewLifecycleOwner, binding.tvRecentPatients).bind(viewModel.showRecentPatients)
        ViewBinder(viewLifecycleOwner, binding.rvRecentPatients).bind(viewModel.showRecentPatients)
        binding.addPatientsLayout.addPatientsButton.setOnClickListener {
            viewModel.onAddPatientClick()
        }

        viewModel.backNavigation.observeEvent(viewLifecycleOwner) {
            dismiss()
        }

        // Progress 1 moves the motion layout to its end state, and closeNavigation returns it to
        // 0, the start.
        viewModel.patientAddedEvent.observeEvent(viewLifecycleOwner) {
            view.requireViewById<MotionLayout>(R.id.motionLayout).progress = 1f
        }

        viewModel.closeNavigation.observeEvent(viewLifecycleOwner) {
            view.requireViewById<MotionLayout>(R.id.motionLayout).progress = 0f
        }

        viewModel.saveDataEvent.observeEvent(viewLifecycleOwner) {
            // T is erased at runtime, so the cast to T performs no check here.
            listener?.onSave(patient = it.patient, it.postureModel as T, it.faceBitmap)
            dismiss()
        }

        viewModel.navigateForward.observeEvent(viewLifecycleOwner) {
            // The patient created there comes back through patientSelectionLauncher's callback.
            newPatientNavigation.navigateForward(patientSelectionLauncher)
        }

        viewModel.cancelDialog.observeEvent(viewLifecycleOwner) {
            newPatientNavigation.cancel()
        }

        viewModel.recentPatients.observe(viewLifecycleOwner) { patients ->
            bindRecentPatients(patients)
        }
    }

    /**
     * Looked up on each access; null when the child fragment manager holds no
     * SaveFeaturePatientsFragment under that id.
     */
    val patientsFragment: SaveFeaturePatientsFragment?
        get() = (childFragmentManager.findFragmentById(R.id.patientsFragment) as?
                SaveFeaturePatientsFragment)

    /**
     * Each emission builds a fresh adapter, and tapping a recent patient selects it through
     * onPatientClick.
     */
    private fun bindRecentPatients(patients: List<Patient>) {
        binding.rvRecentPatients.adapter = ItemAdapter<SmallPatientItem>().apply {
            update(patients.map { patient ->
                SmallPatientItem(patient, viewModel::onPatientClick)
            })
        }
    }

    // Implementación del listener de SaveFeaturePatientsFragment
    override fun onPatientSaved(patient: Patient) {
        viewModel.onPatientClick(patient)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? SaveCallback<T>
    }

    /**
     * Implemented by the host activity to receive the chosen patient, the model typed as T and an
     * optional bitmap.
     */
    interface SaveCallback<T : PostureModel2> {
        fun onSave(patient: Patient, model: T, bitmap: Bitmap?)
    }
}
