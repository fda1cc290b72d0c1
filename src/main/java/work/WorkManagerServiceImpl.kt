/*
 * Turns the sync calls into WorkManager requests. request builds every one with a
 * connected-network constraint, and enqueue names unique work after the worker's class with KEEP,
 * so each worker has at most one pending run. scheduleWork reads three preference flags when it is
 * called. Whether the first download and the posture or dynamic uploads are queued therefore
 * depends on the settings at that moment.
 */
package work

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.workmanager.FirstSyncWorker
import com.dalletec.business.workmanager.ModelsFilesDownloadWorker
import com.dalletec.business.workmanager.UploadDynamicModelSyncWorker
import com.dalletec.business.workmanager.UploadPatientsSyncWorker
import com.dalletec.business.workmanager.UploadPosturesSyncWorker
import com.dalletec.business.workmanager.UploadPurchasePlanSyncWorker
import com.dalletec.business.workmanager.UserSyncWorker
import com.dalletec.business.workmanager.VerifyCloudSyncWorker

class WorkManagerServiceImpl(
    private val workManager: WorkManager,
    private val prefs: PreferencesService
) : WorkManagerService {

    override fun scheduleSync() = enqueue<UserSyncWorker>()

    override fun scheduleWork() {
        // The first sync after sign-in downloads the cloud data, then the files of its models.
        if (prefs.isDynamicReSync()) {
            // The unique name FirstSync with KEEP stops a second call from starting another
            // download while the chain is pending; the model-files worker runs only after the
            // first one succeeds.
            workManager.beginUniqueWork("FirstSync", ExistingWorkPolicy.KEEP, request<FirstSyncWorker>())
                .then(request<ModelsFilesDownloadWorker>())
                .enqueue()
        }
        // Shares its unique name with scheduleSync's request, so calling both queues
        // UserSyncWorker once.
        enqueue<UserSyncWorker>()
        enqueue<UploadPatientsSyncWorker>()
        // Postures and dynamic models go up only while their cloud sync setting is on.
        if (prefs.isSyncPosturesWithCloudEnabled()) enqueue<UploadPosturesSyncWorker>()
        if (prefs.isSyncDynamicsWithCloudEnabled()) enqueue<UploadDynamicModelSyncWorker>()
        enqueue<UploadPurchasePlanSyncWorker>()
        enqueue<VerifyCloudSyncWorker>()
    }

    override fun enqueuePatientWorker() = enqueue<UploadPatientsSyncWorker>()

    override fun cancelAll() {
        workManager.cancelAllWork()
    }

    /**
     * The constraint makes the work wait for a network rather than run offline.
     */
    private inline fun <reified W : ListenableWorker> request(): OneTimeWorkRequest =
        OneTimeWorkRequestBuilder<W>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()

    // One waiting run per worker: a request made while one is queued or running is dropped.
    private inline fun <reified W : ListenableWorker> enqueue() {
        workManager.enqueueUniqueWork(W::class.java.simpleName, ExistingWorkPolicy.KEEP, request<W>())
    }
}
