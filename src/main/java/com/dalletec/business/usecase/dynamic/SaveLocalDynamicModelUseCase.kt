package com.dalletec.business.usecase.dynamic

import app.error.Result2.Success
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.unitResult
import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.patients.SaveLocalPatientUseCase
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.posture.dynamic.DynamicModel
import com.dalletec.domain.posture.patient.Patient
import java.io.File

class SaveLocalDynamicModelUseCase(
    private val dynamicModelRepository: DynamicModelRepository,
    private val saveLocalPatientUseCase: SaveLocalPatientUseCase,
    private val filesUseCase: FilesUseCase,
    private val generateUniqueIdUseCase: GenerateUniqueIdUseCase,
) : UseCase<SaveLocalDynamicModelUseCase.Params, Unit>() {

    data class Params(
        val dynamicModel: DynamicModel,
        val patient: Patient,
        val videoFile: File,
        val isFirstSave: Boolean
    )

    override suspend fun run(params: Params) = unitResult {
        /**
         * The video is moved before anything is saved, so a failed move leaves no record pointing
         * at a missing file. The message lists source and expected target paths.
         */
        if (!filesUseCase.moveFileToData(params.videoFile)) return@unitResult fail("moveFileToData\n${params.videoFile.absolutePath}\n${File(filesUseCase.getDocumentDirectory(),params.videoFile.name).absolutePath}")
        val dynamicModel = params.dynamicModel
        /**
         * An empty id marks a new model; existing ids are kept so saveOrUpdate updates rather than
         * duplicates.
         */
        val newId = dynamicModel.id.ifEmpty { generateUniqueIdUseCase.generate() }
        /**
         * True on a first save whose file needs syncing, or whenever shouldSync is already set.
         */
        val shouldSyncFile = (params.isFirstSave && dynamicModel.shouldSyncFile()) || dynamicModel.shouldSync

        /**
         * When a sync is pending the incoming dateUpdated is kept; otherwise it is stamped now.
         */
        val newDynamicModel = dynamicModel.copy(
            id = newId,
            patientId = params.patient.id,
            sourceFile = params.videoFile.name,
            dateUpdated = if (shouldSyncFile) dynamicModel.dateUpdated else getNowMillis(),
            isSynchronized = true
        )

        /**
         * The model is stored before the patient, so a patient failure still leaves the model
         * saved.
         */
        val saved = dynamicModelRepository.saveOrUpdate(newDynamicModel)
        if (saved.getOrNull() == null) {
            return@unitResult fail("saveOrUpdate error")
        }
        val patientResult = saveLocalPatientUseCase.execute(
            SaveLocalPatientUseCase.Params(
                patient = params.patient
            )
        )
        if (patientResult.getOrNull() == null) {
            return@unitResult fail("saveLocalPatient error")
        }
        Success(Unit)
    }
}
