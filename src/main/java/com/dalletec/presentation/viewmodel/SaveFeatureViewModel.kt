/*
 * Base view-model for a screen that saves a posture model under a patient; subclasses supply the
 * actual save through saveFeature. loadPatientsFor sets up the screen: it fills postureName,
 * selects the model's patient, loads the recent patients and computes canAdd. Picking a patient
 * updates currentPatient, and the save button re-reads that patient from the repository, validates
 * the name and passes everything to saveFeature. leftButtonStyle is shared state:
 * onAddPatientClick sets it to BACK, selectPatient and refresh set it back to CLOSE, and
 * canAddPatient refuses additions while it is BACK.
 */
package com.dalletec.presentation.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.service.analytics.SaveFeatureFaceSavedEvent
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.posture.FetchLocalRecentPatientsUseCase
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureModel2
import com.dalletec.infrastructure.extensions.withIOContext
import com.dalletec.posture.R
import com.dalletec.presentation.commons.BaseAndroidViewModel
import com.dalletec.presentation.commons.extensions.getAppString
import com.dalletec.presentation.commons.extensions.map
import com.dalletec.presentation.commons.extensions.postUnitEvent
import com.dalletec.presentation.commons.extensions.validate
import com.dalletec.presentation.custom.views.CustomToolbar
import com.dalletec.presentation.ui.patients.PatientItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import events.Event
import com.dalletec.domain.model.plans.planConfigFor
import validation.LiveDataResult
import validation.NotBlankValidator

abstract class SaveFeatureViewModel(
    application: Application,
    val planUseCase: FetchLocalActivePlanUseCase,
    val repository: PatientRepository,
    val filesUseCase: FilesUseCase,
    val analyticsService: AnalyticsLogger,
    val postureUseCase: FetchLocalRecentPatientsUseCase
) : BaseAndroidViewModel(application) {
    /**
     * Only selectPatient sets this; while it is null, onSaveButtonClick shows a toast and does not
     * save.
     */
    var currentPatient: Patient? = null

    val subtitle = MutableLiveData("")
    val isLoading = MutableLiveData(true)
    val useFacePhoto = MutableLiveData(false)

    // default posture name
    val postureName = MutableLiveData("")

    /**
     * Placeholder shown until selectPatient replaces it; it does not set currentPatient, so it
     * never counts as a selection.
     */
    val selectedPatientInfo = MutableLiveData(
        PatientItemModel(
            patient = Patient(),
            patientId = "PATIENT_NO_ID",
            firstLetters = "--",
            name = getAppString(R.string.save_feature_select_patient),
            faceFile = null
        )
    )

    val canAdd = MutableLiveData<Boolean>()

    val backNavigation = MutableLiveData<Event<Unit>>()

    // save model posture
    val saveDataEvent = MutableLiveData<Event<SaveDataHolder>>()

    val patientAddedEvent = MutableLiveData<Event<Unit>>()
    /**
     * Returns the same LiveData as patientAddedEvent, so observers of either one receive the
     * events posted by onAddPatientClick.
     */
    val backClickEvent: MutableLiveData<Event<Unit>> get() = patientAddedEvent

    val closeNavigation = MutableLiveData<Event<Unit>>()

    val faceBitmap = MutableLiveData<Bitmap>()
    val showFaceToggle = MutableLiveData(false)
    val errorMessage = MutableLiveData<String>()

    val leftButtonStyle = MutableLiveData<CustomToolbar.LeftButtonStyle>(CustomToolbar.LeftButtonStyle.CLOSE)

    val navigateForward = MutableLiveData<Event<Unit>>()

    val cancelDialog = MutableLiveData<Event<Unit>>()

    // TOOLBAR
    val rightButtonText = canAdd.map { canAdd ->
        if (canAdd)
            getAppString(R.string.new_patient)
        else
            ""
    }

    // RECENT PATIENTS
    val recentPatients: MutableLiveData<List<Patient>> = MutableLiveData(listOf())
    val showRecentPatients: LiveData<Boolean> = recentPatients.map { it.isNotEmpty() }

    /**
     * A null maxPatients always gives true; otherwise the result is false when the stored count
     * reaches the limit or the toolbar is in any non-null style other than CLOSE. Example: limit 5
     * with 5 patients gives false; limit 5 with 3 patients and style CLOSE gives true.
     */
    suspend fun canAddPatient(): Boolean {
        val plan = planUseCase.execute(UseCaseV1.NoParams)
        val maxAllowed = plan.planConfigFor().maxPatients

        // Every patient is loaded on the IO dispatcher only to count them.
        val actualPatientsQtd = withContext(Dispatchers.IO) { repository.loadAll() }.size

        // a plan without a patient limit always allows adding
        return !(maxAllowed != null
                && (actualPatientsQtd >= maxAllowed
                || (leftButtonStyle.value != CustomToolbar.LeftButtonStyle.CLOSE
                && leftButtonStyle.value != null)))
    }

    suspend fun loadPatientsFor(baseModel: PostureModel2) {
        // Assigning value directly means callers must be on the main thread.
        postureName.value = baseModel.displayName

        // setup initial state
        val patient = withContext(Dispatchers.IO) {
            repository.getById(baseModel.patientId)
        }

        // When no stored patient matches the model's id, the placeholder and any earlier
        // currentPatient stay as they are.
        if (patient != null)
            selectPatient(patient)

        // A failed result becomes an empty list, which makes showRecentPatients false.
        recentPatients.value = postureUseCase.execute(Unit).getOrNull() ?: emptyList()
        // This runs after selectPatient, which resets the toolbar style to CLOSE, so the BACK
        // condition in canAddPatient cannot block it here.
        canAdd.value = canAddPatient()
    }

    suspend fun selectPatient(patient: Patient) {
        // The LiveData value setters below require the main thread.
        withContext(Dispatchers.Main) {
            // update the views
            this@SaveFeatureViewModel.currentPatient = patient

            val faceDir = filesUseCase.getDirectory(patient.faceFilename)

            selectedPatientInfo.value = PatientItemModel(
                patient = patient,
                patientId = patient.id,
                firstLetters = patient.name.take(2),
                name = patient.name,
                faceFile = faceDir
            )

            // Closing the patient list after a selection also lets canAddPatient allow additions
            // again.
            leftButtonStyle.setValue(CustomToolbar.LeftButtonStyle.CLOSE)
        }
    }

    fun onPatientClick(patient: Patient) {
        viewModelScope.launch {
            selectPatient(patient)
        }

        // Posted right away, without waiting for the launched selection to finish.
        closeNavigation.postUnitEvent()
    }

    /**
     * Opens the list of all patients over the form; the toolbar's back button returns to the form
     * (refresh from BACK).
     */
    fun onAddPatientClick() {
        leftButtonStyle.value = CustomToolbar.LeftButtonStyle.BACK
        patientAddedEvent.postUnitEvent()
    }

    fun onSaveButtonClick(): Job {
        return viewModelScope.launch {
            if (currentPatient == null) {
                postToastResourceFor(R.string.save_feature_no_patient_selected)

                return@launch
            }

            // The patient is looked up again so that a patient deleted since selection ends in a
            // generic error instead of a save.
            val patientSelected = withIOContext {
                repository.getById(currentPatient?.id ?: "")
            }

            if (patientSelected == null) {
                postToastResourceFor(R.string.error_generic_error)

                return@launch
            }

            // validate fields
            postureName.validate(NotBlankValidator).also { result ->
                if (result is LiveDataResult.LiveDataFailure) {
                    // viewModelScope runs on the main dispatcher, so value can be set here.
                    errorMessage.value = application.getString(result.messageRes)
                }

                if (result is LiveDataResult.LiveDataFailure) {
                    return@launch
                }
            }

            // A bitmap is used only when the toggle is on and a face bitmap exists; the analytics
            // event is logged only in that case.
            val bitmap: Bitmap? = if (useFacePhoto.value == true) {
                faceBitmap.value
            } else null

            if (bitmap != null) {
                analyticsService.logEvent(
                    SaveFeatureFaceSavedEvent.INSTANCE
                )
            }

            // This local shadows the LiveData of the same name.
            val postureName = postureName.value ?: return@launch

            saveFeature(postureName, patientSelected, bitmap)
        }
    }

    /**
     * Called from the save coroutine with a validated, non-blank name and a patient confirmed in
     * the repository.
     */
    abstract fun saveFeature(postureName: String, patient: Patient, faceBitmap: Bitmap?)

    /**
     * BACK means the patient list is open over the form, so the style returns to CLOSE and
     * closeNavigation goes back to the form; in any other style backNavigation leaves the screen.
     */
    override fun refresh() {
        when (leftButtonStyle.value) {
            CustomToolbar.LeftButtonStyle.BACK -> {
                leftButtonStyle.value = CustomToolbar.LeftButtonStyle.CLOSE
                closeNavigation
            }

            else -> {
                backNavigation
            }
        }.also { it.postUnitEvent() }
    }

    /**
     * Payload type of saveDataEvent, which pairs a patient with a posture model and an optional
     * face bitmap.
     */
    data class SaveDataHolder(
        val patient: Patient,
        val postureModel: PostureModel2,
        val faceBitmap: Bitmap?
    )
}
