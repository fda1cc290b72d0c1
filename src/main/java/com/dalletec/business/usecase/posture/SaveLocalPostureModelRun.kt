package com.dalletec.business.usecase.posture

import app.error.Result2
import com.pelrivik.commons.use_case.ResultScope
import com.dalletec.business.usecase.patients.SaveLocalPatientUseCase
import com.dalletec.domain.commons.extensions.getBitmapFromFile
import com.dalletec.domain.commons.extensions.getNowMillis

class SaveLocalPostureModelRun(
    private val useCase: SaveLocalPostureModelUseCase,
    private val params: SaveLocalPostureModelUseCase.Params,
) {

    suspend operator fun invoke(scope: ResultScope<Unit>): Result2<Unit> {
        // A missing or unreadable image file ends the run before anything is stored.
        val bitmap = getBitmapFromFile(useCase.application, params.imageFile)
            ?: return scope.fail(message = "Get Bitmap error.\nimageFile: ${params.imageFile}")

        // A first save writes the bitmap as a new file; later saves reuse the stored photo's name
        // and fail if that file is gone.
        val photoFilename = if (params.isFirstSave) {
            useCase.filesUseCase.saveBitmap(bitmap)
        } else {
            useCase.filesUseCase.getFile(params.postureModel.photoFilename)?.name
        } ?: return scope.fail(message = "Save Bitmap error.\nbitmap: ${bitmap.height}")

        // An empty id means the model has no identity yet, so a new unique id is generated.
        val actualId = params.postureModel
            .id
            .takeIf { it.isNotEmpty() }
            ?: useCase.generateUniqueIdUseCase.generate()

        // Keep the existing update date for models that still have pending sync work
        val dateUpdated = if (params.isFirstSave && params.postureModel.shouldSyncFile() || params.postureModel.shouldSync) {
            // && binds before ||, so shouldSync alone is enough to keep the old date.
            params.postureModel.dateUpdated
        } else {
            getNowMillis()
        }

        val copy = params.postureModel.copy(
            id = actualId,
            patientId = params.patient.id,
            photoFilename = photoFilename,
            dateUpdated = dateUpdated,
            shouldSync = true
        )

        val posture = useCase.postureRepository.delete(copy).getOrNull()
            ?: return scope.fail(message = "Save model error.")

        // Without a face bitmap the filename stays empty and the patient is not saved again;
        // otherwise the previous face file is removed before the new one is written.
        val filename = params.faceBitmap
            ?.run {
                val oldFile = params
                    .patient
                    .faceFilename
                    .takeIf(String::isNotEmpty)

                oldFile?.let { useCase.filesUseCase.deleteFile(it) }
                useCase.filesUseCase.saveBitmap(this)
            }.orEmpty()

        if (filename.isNotEmpty()) {
            val newPatient = params
                .patient
                .copy(faceFilename = filename)

            val patient = useCase.saveLocalPatientUseCase
                .execute(SaveLocalPatientUseCase.Params(newPatient))
                .getOrNull()

            patient ?: return scope.fail(message = "saveLocalPatient error")
        }

        return Result2.Success(Unit)
    }
}
