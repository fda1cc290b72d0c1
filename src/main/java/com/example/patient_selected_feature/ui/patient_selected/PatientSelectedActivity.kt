/*
 * Shows the selected patient's postures in a list and turns the view model's events into
 * navigation, dialogs and bottom sheets. onCreate inflates the binding, attaches the adapter and
 * registers every observer before any data arrives. onResume then asks the view model to load the
 * patient named in the intent extras. A change of adapter mode from the view model drops the
 * adapter's selection and redraws all rows. Positive clicks in info dialogs go to the view model
 * with their tag, and negative clicks are ignored.
 */
package com.example.patient_selected_feature.ui.patient_selected

import com.example.patient_selected_feature.ui.new_patient.ViewClickListener
import android.os.Bundle
import patient.binding.ActivityPatientSelectedBinding
import com.dravonor.model3d.showBottomSheet
import com.dalletec.login_feature.setVisible
import com.dalletec.posture_editor_feature.ui.pdf.PosturePdfGeneratorBottomSheet
import com.dalletec.presentation.commons.AppActivity
import com.dalletec.presentation.commons.extensions.observeEvent
import com.dalletec.presentation.commons.nullOnDestroy
import com.dalletec.presentation.custom.dialog.InfoDialog
import com.dalletec.presentation.custom.views.options.OptionsBottomDialog
import navigation.ComparisonNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PatientSelectedActivity : AppActivity(), InfoDialog.Listener {
    override val viewModel: PatientSelectedViewModel by viewModel()
    private val presenter: ComparisonNavigation by inject()
    private var binding by nullOnDestroy<ActivityPatientSelectedBinding>()

    /**
     * The tag identifies which dialog was confirmed, and the view model decides what it means.
     */
    override fun onPositiveClick(tag: String) {
        viewModel.onDialogPositiveClick(tag)
    }

    override fun onNegativeClick(tag: String) {
        // nothing to do
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPatientSelectedBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@PatientSelectedActivity
            viewModel = this@PatientSelectedActivity.viewModel
        }

        setContentView(binding.root)

        // The listener is whatever the layout's clickHandler variable holds at this moment. The
        // adapter stores it in a val, so later changes to that variable do not reach the adapter.
        binding.postureList.adapter = PosturesAdapter(binding.clickHandler)
        binding.postureList.isNestedScrollingEnabled = false
        binding.includeExperience.experienceView.experienceCode = "COMPARISON_EXPERIENCE_CODE"
        binding.includeExperience.experienceView.onExperienceClick = ViewClickListener(this)

        viewModel.postureClickEvent.observeEvent(this) {
            presenter.openPosture(it.postureId, it.imageFile, it.postureModel)
        }

        viewModel.dynamicClickEvent.observeEvent(this) {
            presenter.openDynamic(it.videoFile, it.dynamicModel)
        }

        viewModel.optionsEvent.observeEvent(this) {
            OptionsBottomDialog(this, this, it).show()
        }

        viewModel.editPatientEvent.observeEvent(this) {
            presenter.openEditPatient(it)
        }

        // The adapter does not redraw itself when its mode changes, so this observer clears the
        // selection and rebinds every row. That keeps checkbox visibility and backgrounds in step
        // with the new mode.
        viewModel.adapterMode.observe(this) { mode ->
            (binding.postureList.adapter as? PosturesAdapter)?.apply {
                this.mode = mode
                selectedItems.clear()
                notifyDataSetChanged()
            }
        }

        viewModel.reloadEvent.observeEvent(this) {
            PosturePdfGeneratorBottomSheet.newInstance(it).showBottomSheet(
                supportFragmentManager
            )
        }

        viewModel.patientChangedEvent.observeEvent(this) {
            // Result code 66 is set only when the event carries true. The screen finishes in both
            // cases.
            if (it) setResult(66)
            finish()
        }

        viewModel.pdfExportEvent.observeEvent(this) {
            presenter.openPdfExport(it)
        }

        viewModel.isLoading.observe(this) {
            // The shimmer placeholder is visible exactly while isLoading is true.
            binding.includeShimmer.getRoot().setVisible(it)
        }
    }

    override fun onResume() {
        super.onResume()

        // The patient reloads on every resume, including a return from editing. If the extra is
        // missing, nothing is loaded.
        fun loadDataIfNeeded(patientId: String?) {
            if (patientId != null) {
                viewModel.loadPatient(patientId)
            }
        }

        loadDataIfNeeded(intent.extras?.getString("PATIENT_ID_EXTRA"))
    }

    companion object
}
