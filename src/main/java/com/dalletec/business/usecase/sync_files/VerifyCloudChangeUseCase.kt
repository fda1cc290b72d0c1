package com.dalletec.business.usecase.sync_files

import android.util.Log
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

/**
 * Fetches cloud changes made since the last sync, merges them into the local repositories, then
 * starts the file download.
 */
internal class VerifyCloudChangeUseCase(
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

  private var pendingChecks: MutableList<Deferred<Result2<Unit>>> = mutableListOf()
  private val scope = createScope(Dispatchers.IO)
  
  override suspend fun run(params: Unit) = unitResult {
      // The last sync time is sent as an ISO 8601 string.
      val lastSyncCloud = prefs.readLastDataCloudSync()
      val hasChanged = syncNetworking.syncCloudData(
        userId = requireNotNull(userService.getCurrentUser()).id,
        lastSync = lastSyncCloud.toIso8601String()
      )

      // On failure the result is only logged and the sync time is not saved, so the next run asks
      // again from the same point.
      hasChanged.fold(
        onSuccess = {
          if(it.patients.isNotEmpty() || it.postureEvaluations.isNotEmpty() || it.dynamicModels.isNotEmpty()){

            // A new list is used on each run so deferreds from an earlier run are not awaited
            // again.
            pendingChecks = mutableListOf()

            val patients = it.patients.map { patient -> patient.toPatient() }
            val postures = it.postureEvaluations.map { posture -> posture.toPostureModel() }
            val dynamics = it.dynamicModels.map { dynamic -> dynamic.toDynamicModel() }

            pendingChecks.add(scope.async {
              val now = DateTime.now(DateTimeZone.UTC)
              // A remote record replaces the local one only when its updatedAt is newer. A missing
              // one is inserted. It is stored with shouldSync false because it came from the
              // cloud, and its timestamps are set to the local time of the merge.
              patients.map { remotePatient ->
                async {
                  patientRepository.get(remotePatient.id)?.also { local ->
                    if (local.updatedAt < remotePatient.updatedAt) {
                      patientRepository.insert(remotePatient.copy(shouldSync = false, updatedAt = now))
                    }
                  } ?: patientRepository.insert(remotePatient.copy(shouldSync = false, createdAt = now, updatedAt = now))
                  Result.success(Unit)
                }
              }.awaitAll()
              Result2.success(Unit)
            })

            pendingChecks.add(scope.async {
              val now = DateTime.now(DateTimeZone.UTC)
              postures.map { remotePosture ->
                async {
                  postureRepository.get(remotePosture.id)?.also { local ->
                    if (local.updatedAt < remotePosture.updatedAt) {
                      postureRepository.insert(remotePosture.copy(shouldSync = false, updatedAt = now))
                    }
                  } ?: postureRepository.insert(remotePosture.copy(shouldSync = false, createdAt = now, updatedAt = now ))
                  Result.success(Unit)
                }
              }.awaitAll()
              Result2.success(Unit)
            })

            pendingChecks.add(scope.async {
              val now = DateTime.now(DateTimeZone.UTC)
              dynamics.map { remoteDynamic ->
                async {
                  dynamicRepository.get(remoteDynamic.id)?.also { local ->
                    if (local.updatedAt < remoteDynamic.updatedAt) {
                      dynamicRepository.insert(remoteDynamic.copy(shouldSync = false, updatedAt = now))
                    }
                  } ?: dynamicRepository.insert(remoteDynamic.copy(shouldSync = false, createdAt = now, updatedAt = now ))
                  Result.success(Unit)
                }
              }.awaitAll()
              Result2.success(Unit)
            })

            // The merges must finish first, because the download use case reads these repositories
            // and keeps only models whose patient is stored locally.
            pendingChecks.awaitAll()

            // This guard skips the download when one is already marked as running.
            if(!modelsFilesDownloadUseCase.syncing){
              modelsFilesDownloadUseCase.syncing = true
              modelsFilesDownloadUseCase.run(Unit)
            }
          }
            pendingChecks.add(scope.async {

              // The user is merged even when no patients or models changed.
              val userToSave = it.user.copy(shouldSync = false, updatedAt = DateTime.now(DateTimeZone.UTC))

              // The local user is overwritten only when the cloud copy is newer. If there is no
              // local user, the cloud copy is saved.
              userService.getCurrentUser()?.also { local ->
                if(local.updatedAt < it.user.updatedAt){
                  userService.saveUser(userToSave)
                }
              } ?: userService.saveUser(userToSave)
              Result2.success(Unit)
            })

            remoteConfigService.invalidate()
            remoteConfigService.fetch()

            prefs.saveCloudDataSyncTime(millis = it.syncTime.millis)
        },
        onFailure = {
          Log.d(VerifyCloudChangeUseCase::class.java.name, "${VerifyCloudChangeUseCase::class.java.name} ${it.message}")
        }
      )
  }
}
