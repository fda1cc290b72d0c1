/*
 * Screen where a before and an after posture are chosen and a comparison is started. The view
 * model is built from the optional patient and posture navigation arguments. It emits events that
 * this fragment turns into navigation to posture selection, navigation to the comparison, or
 * showing the client picker sheet. Chosen postures come back as a fragment result and are written
 * into the view model's before or after value. A patient picked in the sheet arrives through the
 * PatientSelectionListener callback.
 */
package com.pelrivik.comparison.ui.choose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.example.patient_selected_feature.ui.select_client.SelectClientBottomSheet
import com.dravonor.model3d.show
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureModel
import com.dalletec.posture.databinding.FragmentChoosePosturesBinding
import com.dalletec.presentation.commons.AppFragment
import com.dalletec.presentation.commons.PatientSelectionListener
import com.dalletec.presentation.commons.extensions.observeEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ChoosePosturesFragment : AppFragment(), PatientSelectionListener {
    /**
     * Built lazily by Koin on first access, which is in onCreate. It then reads navArgs and passes
     * the patient and posture, either of which may be null, as parameters.
     */
    private val oldViewModel: ChoosePostureViewModel by viewModel {
        parametersOf(navArgs.patient, navArgs.postureModel)
    }

    /**
     * Overrides AppFragment's viewModel so it returns this same instance.
     */
    override val viewModel get() = oldViewModel

    private val navArgs: ChoosePosturesFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the view model receive this fragment's lifecycle callbacks.
        lifecycle.addObserver(oldViewModel)
        // Hooks up the client picker sheet whenever it gets attached
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is SelectClientBottomSheet) {
                // The sheet reports its choice to onPatientSelected. Dismissing it runs the host
                // activity's back handling.
                fragment.run {
                    patientPicker = this@ChoosePosturesFragment
                    onDismissListener = this@ChoosePosturesFragment.hostActivity::onBackPressed
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentChoosePosturesBinding.inflate(inflater, container, false).apply {
            // Uses the view lifecycle rather than the fragment's, so bindings in the layout stop
            // updating once the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            model = this@ChoosePosturesFragment.oldViewModel
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handles a posture picked on the selection screen. A result bundle with no posture is
        // ignored, and IS_BEFORE_KEY says which side the posture fills.
        setFragmentResultListener("SelectPostureFragmentRequestKey") { _, postureModel ->
            postureModel.getParcelable<PostureModel>(
                "POSTURE_MODEL_SELECTED_KEY"
            )?.let { posture ->
                val isBefore = postureModel.getBoolean("IS_BEFORE_KEY")
                with(oldViewModel) {
                    if (isBefore) {
                        beforeModel.value = posture

                        // Reset the "after" side unless it already holds a real photo
                        if (afterModel.value == null || afterModel.value?.photoFilename?.isBlank() == true) {
                            // Placeholder with the same featureId, an empty patientId and
                            // photoFilename, and the current time. For example, if the after side
                            // holds "a.jpg", picking a new before keeps it; if it is null or
                            // blank, it becomes this placeholder.
                            afterModel.value = PostureModel(
                                featureId = posture.featureId,
                                patientId = "",
                                photoFilename = "",
                                dateCreated = getNowMillis(),
                                dateUpdated = getNowMillis()
                            )
                        }
                    } else {
                        // Choosing the after side never changes the before value.
                        afterModel.value = posture
                    }
                }
            }
        }
        with(oldViewModel) {
            // Navigates to posture selection for the event's patient and side.
            selectPostureEvents.observeEvent(viewLifecycleOwner) { event ->
                ActionToSelectPosture(
                    event.patient,
                    event.isBefore
                ).apply {
                    findNavController().navigate(this)
                }
            }

            // Navigates to the comparison screen with the event's two postures.
            compareEvents.observeEvent(viewLifecycleOwner) { event ->
                ActionToComparison(
                    event.postureModelBefore,
                    event.postureModelAfter
                ).apply {
                    findNavController().navigate(this)
                }
            }

            // Shows the client picker as a child fragment, so the attach listener registered in
            // onCreate sets its callbacks.
            dismissEvents.observeEvent(viewLifecycleOwner) {
                SelectClientBottomSheet()
                    .apply {
                        arguments = bundleOf("MAX_KEY" to false)
                    }.show(childFragmentManager)
            }
        }
    }

    /**
     * Replaces the view model's patient; the before and after postures are left as they are.
     */
    override fun onPatientSelected(selectedPatient: Patient) {
        oldViewModel.patient = selectedPatient
    }
}
