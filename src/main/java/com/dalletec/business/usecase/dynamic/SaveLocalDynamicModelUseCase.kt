/*
 * Stores a recorded dynamic model locally together with its video and patient. run wraps
 * runSaveLocalDynamicModel in result. That method moves the video into data storage, fills id,
 * patient and filename on a copy of the model, saves the copy, then saves the patient. It stops at
 * the first failing step, so a failed move leaves everything untouched, while a failed patient
 * save leaves the model already stored.
 */
package com.dalletec.business.usecase.dynamic

import app.error.Result2
import app.error.Result2.Success
import com.pelrivik.commons.use_case.ResultScope
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.patients.SaveLocalPatientUseCase
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.domain.posture.dynamic.shouldSyncFile
import com.dalletec.domain.model.Patient
import uniqueid.GenerateUniqueIdUseCase
import java.io.File

class SaveLocalDynamicModelUseCase(
    private val dynamicModelRepository: DynamicModelRepository,
    private val saveLocalPatientUseCase: SaveLocalPatientUseCase,
    private val filesUseCase: FilesUseCase,
    private val generateUniqueIdUseCase: GenerateUniqueIdUseCase,
) : UseCase<SaveLocalDynamicModelUseCase.Params, Unit>() {

    /**
     * isFirstSave is passed to runSaveLocalDynamicModel unchanged.
     */
    data class Params(
        val dynamicModel: DynamicModel,
        val patient: Patient,
        val videoFile: File,
        val isFirstSave: Boolean
    )

    override suspend fun run(input: Params): Result2<Unit> {
        return result { runSaveLocalDynamicModel(input) }
    }

    private suspend fun ResultScope<Unit>.runSaveLocalDynamicModel(params: Params): Result2<Unit> {
        // The failure message holds both the source path and the expected target path inside the
        // document directory.
        if (!filesUseCase.moveFileToData(params.videoFile)) return fail("moveFileToData\n${params.videoFile.absolutePath}\n${File(filesUseCase.getDocumentDirectory(),params.videoFile.name).absolutePath}")
        val dynamicModel = params.dynamicModel
        // An empty id marks a new model and gets a freshly generated unique id; a non-empty id is
        // kept as it is.
        val newId = dynamicModel.id.ifEmpty { generateUniqueIdUseCase.generate() }
        // When true, the model keeps its own dateUpdated; otherwise it is stamped with the current
        // time. Example: isFirstSave false and shouldSync false give false, so dateUpdated becomes
        // now.
        val shouldSyncFile = (params.isFirstSave && dynamicModel.shouldSyncFile()) || dynamicModel.shouldSync

        val newDynamicModel = dynamicModel.copy(
            id = newId,
            patientId = params.patient.id,
            videoFilename = params.videoFile.name,
            dateUpdated = if (shouldSyncFile) dynamicModel.dateUpdated else getNowMillis(),
            shouldSync = true
        )

        val saved = dynamicModelRepository.saveOrUpdate(newDynamicModel)
        // A null payload counts as a failure here, so the patient is saved only once the model has
        // been stored.
        if (saved.getOrNull() == null) {
            return fail("saveOrUpdate error")
        }
        val patientResult = saveLocalPatientUseCase.execute(
            SaveLocalPatientUseCase.Params(
                patient = params.patient
            )
        )
        if (patientResult.getOrNull() == null) {
            return fail("saveLocalPatient error")
        }
        return Success(Unit)
    }
}
