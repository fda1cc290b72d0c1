package com.dalletec.business.usecase.sync_files

import com.dalletec.business.usecase.posture.toPostureModel
import com.dalletec.business.usecase.patients.toPatient
import com.pelrivik.commons.use_case.ResultScope
import com.dalletec.business.usecase.dynamic.toDynamicModel
import kotlinx.coroutines.async

internal class VerifyCloudChangeRunBlock(
    private val useCase: VerifyCloudChangeUseCase
) {
    /**
     * Jobs run in this scope, not invoke's ResultScope; hence the this@ qualifier at each async.
     */
    private val scope = useCase.scope
    private val prefs = useCase.prefs
    private val pendingChecks = useCase.pendingChecks
    private val userService = useCase.userService
    private val remoteConfigService = useCase.remoteConfigService
    private val patientRepository = useCase.patientRepository
    private val postureRepository = useCase.postureRepository
    private val dynamicRepository = useCase.dynamicRepository
    private val syncNetworking = useCase.syncNetworking
    private val modelsFileDownloadUseCase = useCase.modelsFilesDownloadUseCase
    private val dataSyncFlow = useCase.dataSyncStateFlow

    suspend operator fun invoke(scope: ResultScope<Unit>) {
        // Without a user id nothing runs and pendingChecks stays untouched.
        val safeUser = userService.getCurrentUser() ?: return
        val userId = safeUser.id ?: return

        // Checking, clearing and refilling pendingChecks happen under one lock, so concurrent
        // calls cannot both start checks.
        synchronized(pendingChecks) {
            if (prefs.isSyncPaused()) return
            // Any running check ends this call, so the clear below never drops a live job.
            if (pendingChecks.any { it.isActive }) return
            if (!remoteConfigService.isVerifyEnabled()) return

            pendingChecks.clear()

            // Checks start only when all six lookups return empty.
            if (patientRepository.getAllOrdered().isNotEmpty()
                || postureRepository.getAllOrdered().isNotEmpty()
                || dynamicRepository.getAllOrdered().isNotEmpty()
                || patientRepository.getAll().isNotEmpty()
                || postureRepository.getAll().isNotEmpty()
                || dynamicRepository.getAll().isNotEmpty()
            ) {
                return
            }

            // No recent entry means no check is started for that type.
            val lastPatientUpdateTimestamp = patientRepository.getRecent().firstOrNull()?.dateUpdated
            val lastPostureUpdateTimestamp = postureRepository.getRecent().firstOrNull()?.dateUpdated
            val lastDynamicUpdateTimestamp = dynamicRepository.getRecent().firstOrNull()?.dateUpdated

            lastPatientUpdateTimestamp?.let { timestamp ->
                pendingChecks.add(
                    this@VerifyCloudChangeRunBlock.scope.async {
                        val remote = syncNetworking.syncPatients(
                            userId = userId,
                            timestamp = timestamp
                        ).getOrNull()
                        // A failed request or an empty list yields null and counts as no change.
                        if (remote.isNullOrEmpty()) return@async null
                        val mapped = remote.map { it.toPatient() }
                        patientRepository.saveOrUpdateAll(mapped)
                    }
                )
            }

            lastPostureUpdateTimestamp?.let { timestamp ->
                pendingChecks.add(
                    this@VerifyCloudChangeRunBlock.scope.async {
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
                    this@VerifyCloudChangeRunBlock.scope.async {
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

        // Awaited outside the lock. Nulls and failed saves are dropped; with no successful save
        // nothing is emitted or downloaded.
        val result = pendingChecks.mapNotNull { it.await()?.getOrNull() }
        if (result.isEmpty()) return

        // Observers see Started before the model files download.
        dataSyncFlow.emit(SyncStatus.Started(DataSyncType.VERIFY_SYNC))
        modelsFileDownloadUseCase(Unit)
    }
}
