/*
 * Prepares a posture model for saving and sets up the save screen from a captured bitmap.
 * saveFeature copies the model with the patient and name and posts it with the image as a
 * SaveDataHolder on saveDataEvent. init runs in viewModelScope: it asks the snippet generator for
 * a body-part crop of the bitmap, exposes it as faceBitmap, and shows the face toggle only when a
 * crop exists. After that it loads patients for the model.
 */
package com.dalletec.presentation.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.service.analytics.AnalyticsLogger
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.posture.FetchLocalRecentPatientsUseCase
import com.dalletec.business.usecase.posture.BodyPartSnippetGenerator
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureModel
import com.dalletec.presentation.commons.extensions.postEvent
import kotlinx.coroutines.launch

class SavePostureFeatureViewModel(
    application: Application,
    fetchLocalActivePlanUseCase: FetchLocalActivePlanUseCase,
    private val findBodyPartsSnippetsUseCase: BodyPartSnippetGenerator,
    patientRepository: PatientRepository,
    filesUseCase: FilesUseCase,
    analyticsService: AnalyticsLogger,
    fetchLocalRecentPatientsUseCase: FetchLocalRecentPatientsUseCase,
    private val postureModel: PostureModel,
) : SaveFeatureViewModel(
    application,
    fetchLocalActivePlanUseCase,
    patientRepository,
    filesUseCase,
    analyticsService,
    fetchLocalRecentPatientsUseCase
) {
    override fun saveFeature(postureName: String, patient: Patient, image: Bitmap?) {
        // The saved model carries the chosen patient and the typed name; postureModel itself is left as it was.
        val model = postureModel.copy(patientId = patient.id, displayName = postureName)
        val holder = SaveDataHolder(patient, model, image)
        // The holder goes out as an event; saving is left to the observer of saveDataEvent.
        saveDataEvent.postEvent(holder)
    }

    /**
     * Returns the launched Job; the steps below run in order inside one coroutine.
     */
    fun init(bitmap: Bitmap) = viewModelScope.launch {
        val bodyPartSnippet =
            findBodyPartsSnippetsUseCase.createBodyPartSnippet(bitmap, postureModel)
        // A null snippet, or a snippet with a null bitmap, leaves faceBitmap null, which hides the
        // face toggle on the next line.
        faceBitmap.value = bodyPartSnippet?.snippetBitmap
        showFaceToggle.value = faceBitmap.value != null
        // Patients load only after snippet generation finishes, since both run sequentially in
        // this coroutine.
        loadPatientsFor(postureModel)
    }
}
