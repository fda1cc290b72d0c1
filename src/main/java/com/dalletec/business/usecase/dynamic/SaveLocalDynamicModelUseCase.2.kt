package com.dalletec.business.usecase.dynamic

import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.patients.SaveLocalPatientUseCase
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.dynamic.DynamicModel
import ids.GenerateUniqueIdUseCase
import app.error.Result2
import java.io.File

class SaveLocalDynamicModelUseCase(
    val dynamicModelRepository: DynamicModelRepository,
    val saveLocalPatientUseCase: SaveLocalPatientUseCase,
    val filesUseCase: FilesUseCase,
    val generateUniqueIdUseCase: GenerateUniqueIdUseCase,
) : UseCase<SaveLocalDynamicModelUseCase.Params, Result2<Unit>>() {

    /**
     * videoFile may be null. isFirstSave is passed to runSaveLocalDynamicModel unchanged.
     */
    data class Params(
        val dynamicModel: DynamicModel,
        val patient: Patient,
        val videoFile: File?,
        val isFirstSave: Boolean,
    )

    /**
     * The save work is in runSaveLocalDynamicModel. result turns it into the Result2 returned
     * here.
     */
    override suspend fun run(input: Params): Result2<Unit> {
        return result { runSaveLocalDynamicModel(input) }
    }
}
