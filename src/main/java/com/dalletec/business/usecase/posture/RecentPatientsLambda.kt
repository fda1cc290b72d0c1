package com.dalletec.business.usecase.posture

import com.pelrivik.commons.use_case.ResultScope
import com.dalletec.domain.model.Patient
import kotlinx.coroutines.delay
import app.error.Result2 as UseCaseResult

class RecentPatientsLambda(
    private val owner: FetchLocalRecentPatientsUseCase
) {
    suspend operator fun invoke(scope: ResultScope<List<Patient>>) : UseCaseResult<List<Patient>> {
        delay(500)
        val recentPatients = listOf(
            owner.postureRepository.getRecent(),
            owner.dynamicRepository.getRecent()
        ).flatten()
            .filter { owner.isRecent(it.dateUpdated) }
            .map { it.dateUpdated to it.patientId } + owner.patientRepository.getRecent()
            .filter { owner.isRecent(it.dateUpdated) }
            .map { it.dateUpdated to it.id }

        // distinctBy runs before sorting, so each id keeps its first entry in list order, which is
        // posture, then dynamic, then patient.
        val recentPatientsIds = recentPatients
            .distinctBy { it.second }
            .sortedWith(RecentItemComparator())
            .map { it.second }

        // Ids with no stored patient are skipped, so patients can be shorter than
        // recentPatientsIds.
        val patients = recentPatientsIds.mapNotNull {
            owner.patientRepository.getById(it) ?: return@mapNotNull null
        }

        // Only the three most recent patients are kept, and only when at least three were found
        val finalPatients = if (recentPatientsIds.size < 3 || patients.size < 3) {
            patients
        } else {
            // With ids [a, b, c, d] this keeps a, b and c. If one of them has no stored patient,
            // fewer than three come back.
            val topIds = recentPatientsIds.subList(0, 3)
            patients.filter { topIds.contains(it.id) }
        }

        return UseCaseResult.Success(finalPatients)
    }
}
