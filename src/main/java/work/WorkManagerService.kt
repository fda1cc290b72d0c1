/*
 * Contract the sync scheduling code calls; in WorkManagerServiceImpl, enqueuePatientWorker queues
 * only the patient upload and cancelAll cancels all WorkManager work.
 */
package work

/**
 * Schedules the background sync work.
 */
interface WorkManagerService {
    /**
     * Uploads the signed-in user's profile.
     */
    fun scheduleSync()

    /**
     * Runs the whole sync: the first download after sign-in when it is still due, the uploads and
     * the check for changes made on other devices.
     */
    fun scheduleWork()

    fun enqueuePatientWorker()

    fun cancelAll()
}
