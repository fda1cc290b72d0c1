package com.dalletec.business.usecase.posture

import app.error.Result2 as Result
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.domain.model.Patient
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

internal class FetchLocalRecentPatientsUseCase constructor(
  private val patientRepository: PatientRepository,
  private val postureRepository: PostureRepository,
  private val dynamicRepository: DynamicModelRepository
) : UseCase<Unit, List<Patient>>() {
  override suspend fun run(params: Unit): Result<List<Patient>> = result {
    fetchLocalRecentPatientsRun(this)
  }

  /**
   * The receiver is epoch milliseconds, read in the device time zone. Recent means strictly after
   * now minus two days: 47 hours ago passes, 49 hours ago does not.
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
