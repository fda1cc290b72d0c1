/*
 * Builds the list of recently touched patients. Update times and patient ids are gathered from
 * posture models, dynamic models and patients, and entries older than two days are dropped. The
 * ids are then ordered with RecentItemComparator and made unique. Each id is resolved to a stored
 * patient, and the list is cut down to the three leading ids when enough were found.
 */
package com.dalletec.business.usecase.posture

import app.error.Result2 as Result
import app.error.Result2 as UseCaseResult
import com.pelrivik.commons.use_case.ResultScope
import kotlinx.coroutines.delay
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.domain.model.Patient
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class FetchLocalRecentPatientsUseCase constructor(
  private val patientRepository: PatientRepository,
  private val postureRepository: PostureRepository,
  private val dynamicRepository: DynamicModelRepository
) : UseCase<Unit, List<Patient>>() {
  override suspend fun run(params: Unit): Result<List<Patient>> = result {
    fetchLocalRecentPatientsRun(this)
  }

    private suspend fun fetchLocalRecentPatientsRun(scope: ResultScope<List<Patient>>) : UseCaseResult<List<Patient>> {
        delay(500)
        // Each entry is a pair of update time and patient id: posture and dynamic models give
        // their patientId, patients give their own id.
        val recentPatients = listOf(
            postureRepository.getRecent(),
            dynamicRepository.getRecent()
        ).flatten()
            .filter { it.dateUpdated.isRecent() }
            .map { it.dateUpdated to it.patientId } + patientRepository.getRecent()
            .filter { it.dateUpdated.isRecent() }
            .map { it.dateUpdated to it.id }

        // Sorted before distinctBy, so each id keeps its newest entry, whichever list it came from.
        val recentPatientsIds = recentPatients
            .sortedWith(RecentItemComparator())
            .distinctBy { it.second }
            .map { it.second }

        // Ids with no stored patient are dropped, so patients can be shorter than
        // recentPatientsIds while keeping its order.
        val patients = recentPatientsIds.mapNotNull {
            patientRepository.getById(it) ?: return@mapNotNull null
        }

        // Only the three most recent patients are kept, and only when at least three were found
        val finalPatients = if (recentPatientsIds.size < 3 || patients.size < 3) {
            patients
        } else {
            // Example: ids [a, b, c, d] with no record for b give patients [a, c, d]. topIds is
            // then [a, b, c], and the result is [a, c].
            val topIds = recentPatientsIds.subList(0, 3)
            patients.filter { topIds.contains(it.id) }
        }

        return UseCaseResult.Success(finalPatients)
    }

  /**
   * Converts epoch milliseconds to a local date-time in the system zone and checks that it is
   * strictly after now minus two days. An update 47 hours ago passes; one 49 hours ago does not.
   */
  private fun Long.isRecent(): Boolean {
    val lastModifiedDate = LocalDateTime.ofInstant(
      Instant.ofEpochMilli(this),
      ZoneId.systemDefault()
    )
    val daysAgo = LocalDateTime.now().minusDays(2)
    return lastModifiedDate.isAfter(daysAgo)
  }
}
