/*
 * Builds a save request for a dynamic model and checks, each time the screen resumes, whether a
 * new one may be saved. saveFeature does not write anything itself. It copies the model with the
 * chosen patient and name, wraps it with the image in a SaveDataHolder and posts it on
 * saveDataEvent for an observer to handle. onResume hides the face toggle, loads patients for the
 * model, and then sets either a limit subtitle or the loading flag.
 */
package com.dalletec.presentation.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.dynamic.CheckIfCanSaveDynamicFeatureUseCase
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.posture.FetchLocalRecentPatientsUseCase
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.getAppString
import com.dalletec.presentation.commons.extensions.postEvent
import kotlinx.coroutines.launch

class SaveDynamicFeatureViewModel(
    application: Application,
    private val dynamicModel: DynamicModel,
    fetchLocalActivePlanUseCase: FetchLocalActivePlanUseCase,
    patientRepository: PatientRepository,
    filesUseCase: FilesUseCase,
    analyticsService: AnalyticsLogger,
    private val checkIfCanSaveDynamicFeatureUseCase: CheckIfCanSaveDynamicFeatureUseCase,
    fetchLocalRecentPatientsUseCase: FetchLocalRecentPatientsUseCase,
) : SaveFeatureViewModel(
    application,
    fetchLocalActivePlanUseCase,
    patientRepository,
    filesUseCase,
    analyticsService,
    fetchLocalRecentPatientsUseCase
) {
    override fun saveFeature(postureName: String, patient: Patient, image: Bitmap?) {
        // The copy carries the selected patient's id and the typed name as displayName, so the
        // dynamicModel injected at construction is not reassigned.
        val model = dynamicModel.copy(patientId = patient.id, displayName = postureName)
        val holder = SaveDataHolder(patient, model, image)
        // Posting as an event hands the holder to whatever observes saveDataEvent; the actual save
        // happens there, not in this method.
        saveDataEvent.postEvent(holder)
    }

    /**
     * Annotation-based callback, so it fires only if this ViewModel has been added as an observer
     * of a Lifecycle; it then runs on every resume, not once.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        viewModelScope.launch {
            showFaceToggle.value = false
            loadPatientsFor(dynamicModel)
            // A non-blank patientId means the model already belongs to a patient, so this screen
            // is treated as editing rather than creating.
            val isEditing = dynamicModel.patientId.isNotBlank()
            // The limit message appears only for new models. For example, if the check returns
            // false and patientId is blank, the subtitle is set and isLoading becomes false. If
            // the check returns false but patientId is set, the code falls through to isLoading =
            // true.
            if (!checkIfCanSaveDynamicFeatureUseCase.execute(UseCaseV1.NoParams) && !isEditing) {
                subtitle.value = getAppString(R.string.dynamic_editor_quantity_limit)
                isLoading.value = false
            } else {
                isLoading.value = true
            }
        }
    }
}
