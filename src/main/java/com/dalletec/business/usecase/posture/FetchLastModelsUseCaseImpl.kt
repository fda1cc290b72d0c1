/*
 * Builds up to eight recent patient files by loading all local models and sorting them newest
 * first. Each model is then paired with its patient and the directory for its photo or video file
 * name. Any model whose patient, file name or directory is missing is dropped.
 */
package com.dalletec.business.usecase.posture

import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.patients.PatientRepository
import com.dalletec.domain.model.PatientFileModelData
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.dynamic.DynamicModel

class FetchLastModelsUseCaseImpl(
    private val fetchAllLocalModelsUseCase: FetchAllLocalModelsUseCase,
    private val fetchLocalPatientsUseCase: PatientRepository,
    private val filesUseCase: FilesUseCase
) : PatientFilesProvider {
    override suspend fun getPatientFiles(): List<PatientFileModelData> {
        val models = fetchAllLocalModelsUseCase(Unit)
        // The limit of eight applies before the lookups, so dropped models are not replaced and
        // fewer than eight may return.
        return models.sortedWith(RecentModelComparator())
            .take(8)
            .mapNotNull { model ->
                fetchLocalPatientsUseCase.getPatient(model.patientId)?.let { patient ->
                    val fileName = when (model) {
                        is PostureModel -> model.photoFilename
                        is DynamicModel -> model.videoFilename
                        else -> null
                    }

                    fileName?.let {
                        filesUseCase.getDirectory(it)?.let { file ->
                            PatientFileModelData(patient, file, model)
                        }
                    }
                }
            }
    }
}
