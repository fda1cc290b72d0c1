/*
 * Pulls records changed in the cloud for patients, posture models and dynamic models and saves
 * them locally, then starts a verify-type sync. verifyCloudChanges decides under a lock on
 * pendingChecks whether to run at all. It then starts one async fetch-and-save per type on its own
 * IO scope and stores each Deferred in pendingChecks. After the lock it awaits them, and only if
 * at least one save succeeded does it emit SyncStatus.Started, run the model files download and
 * refresh remote config.
 */
package com.dalletec.business.usecase.sync_files

import android.util.Log
import com.dalletec.business.usecase.posture.toPostureModel
import com.dalletec.business.usecase.patients.toPatient
import com.dalletec.business.usecase.dynamic.toDynamicModel
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.unitResult
import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.networking.sync_files.SyncFilesApi
import com.dalletec.presentation.createScope
import app.config.RemoteConfigService
import app.error.Result2
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.user.UserService

class VerifyCloudChangeUseCase(
  val prefs: PreferencesService,
  val userService: UserService,
  val syncNetworking: SyncFilesApi,
  val patientRepository: PatientRepository,
  val postureRepository: PostureRepository,
  val dynamicRepository: DynamicModelRepository,
  val remoteConfigService: RemoteConfigService,
  val modelsFilesDownloadUseCase: ModelsFilesDownloadUseCase,
  val mutableDataSyncStateFlow: MutableStateFlow<SyncStatus>
) : UseCase<Unit, Unit>() {

  /**
   * Holds the deferred checks of the latest run and also serves as the lock object; any entry that
   * is still active blocks a new run.
   */
  private var pendingChecks: MutableList<Deferred<Result2<Unit>?>> = mutableListOf()
  /**
   * Fetches are started on this IO scope rather than in the caller's coroutine.
   */
  private val scope = createScope(Dispatchers.IO)
  
  override suspend fun run(params: Unit) = unitResult {
    verifyCloudChanges()
  }

    private suspend fun verifyCloudChanges() {
        // If there is no current user, or the user has no id, the run ends quietly and starts no
        // checks.
        val safeUser = userService.getCurrentUser() ?: return
        val userId = safeUser.id ?: return

        synchronized(pendingChecks) {
            if (prefs.isSyncPaused()) return
            // Prevents overlapping runs: while an earlier fetch is still active, a new call
            // returns without changing the list.
            if (pendingChecks.any { it.isActive }) return
            if (!remoteConfigService.isVerifyEnabled()) return

            // Only finished checks can remain at this point, so dropping them loses no pending
            // work.
            pendingChecks.clear()

            // The run goes on only when all six queries return empty lists; any local record in
            // any repository ends it here.
            if (patientRepository.getAllOrdered().isNotEmpty()
                || postureRepository.getAllOrdered().isNotEmpty()
                || dynamicRepository.getAllOrdered().isNotEmpty()
                || patientRepository.getAll().isNotEmpty()
                || postureRepository.getAll().isNotEmpty()
                || dynamicRepository.getAll().isNotEmpty()
            ) {
                return
            }

            // Each type's start timestamp is the dateUpdated of the first getRecent entry; a type
            // with no entry, or a null date, gets no check.
            val lastPatientUpdateTimestamp = patientRepository.getRecent().firstOrNull()?.dateUpdated
            val lastPostureUpdateTimestamp = postureRepository.getRecent().firstOrNull()?.dateUpdated
            val lastDynamicUpdateTimestamp = dynamicRepository.getRecent().firstOrNull()?.dateUpdated

            lastPatientUpdateTimestamp?.let { timestamp ->
                pendingChecks.add(
                    this@VerifyCloudChangeUseCase.scope.async {
                        val remote = syncNetworking.syncPatients(
                            userId = userId,
                            timestamp = timestamp
                        ).getOrNull()
                        // A failed request or an empty remote list yields null, which counts as no
                        // change below.
                        if (remote.isNullOrEmpty()) return@async null
                        val mapped = remote.map { it.toPatient() }
                        patientRepository.saveOrUpdateAll(mapped)
                    }
                )
            }

            lastPostureUpdateTimestamp?.let { timestamp ->
                pendingChecks.add(
                    this@VerifyCloudChangeUseCase.scope.async {
                        val remote = syncNetworking.syncPostureModels(
                            userId = userId,
                            timestamp = timestamp
                        ).getOrNull()
                        if (remote.isNullOrEmpty()) return@async null
                        val mapped = remote.map { it.toPostureModel() }
                        postureRepository.saveOrUpdateAll(mapped)
                    }
                )
            }

            lastDynamicUpdateTimestamp?.let { timestamp ->
                pendingChecks.add(
                    this@VerifyCloudChangeUseCase.scope.async {
                        val remote = syncNetworking.syncDynamicModels(
                            userId = userId,
                            timestamp = timestamp
                        ).getOrNull()
                        if (remote.isNullOrEmpty()) return@async null
                        val mapped = remote.map { it.toDynamicModel() }
                        dynamicRepository.saveOrUpdateAll(mapped)
                    }
                )
            }
        }

        // Awaiting happens outside the lock, so the lock is never held while suspended. For
        // example, if patients are saved and postures return empty, the result has one entry,
        // which is enough to go on.
        val result = pendingChecks.mapNotNull { it.await()?.getOrNull() }
        if (result.isEmpty()) return

        // Emitted only after at least one type fetched and saved remote changes.
        mutableDataSyncStateFlow.emit(SyncStatus.Started(DataSyncType.VERIFY_SYNC))
        modelsFilesDownloadUseCase(Unit)

        remoteConfigService.fetch()
    }
}
