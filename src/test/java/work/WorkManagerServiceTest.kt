/*
 * Runs a whole sync through WorkManager. A user, a patient and a purchase plan, each flagged
 * shouldSync, are saved locally, scheduleWork enqueues the work, and the test polls until seven
 * named unique works have finished. Around each test the local server runs, the host network has
 * Wi-Fi with validated internet, and a WorkManagerImpl made here replaces WorkManager in Koin. The
 * checks read the uploads back from Firestore. They then confirm that the local flags and the
 * dynamic re-sync preference were cleared.
 */
package work

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.user.UserService
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.User
import com.dalletec.domain.model.plans.PurchasePlan
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.Executors
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The sync that WorkManagerService schedules under App, run by WorkManager itself: each worker
 * runs its use case on the local data made here, against the Firestore and Storage stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class WorkManagerServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    // WorkManager starts from its content provider, which Robolectric doesn't install; the app's
    // is made here, for the process that Robolectric names (WorkManager runs work only in the app's
    // default process), on a database of its own.
    private val workManager by lazy { WorkManagerImpl(
        app,
        Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build(),
        WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()),
        true,
    ) }

    @Before
    fun start() {
        // Started before anything else and stopped last in stop(), so it is up for the whole test.
        LocalServer.start()
        // The host's network is connected but not validated, which the workers' constraint asks for.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Tied to the network Robolectric reports as active, so a check of the active network's
        // capabilities sees Wi-Fi with validated internet.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The lambda reads the lazy workManager only when Koin first resolves WorkManager.
        // override = true lets this single replace an earlier WorkManager definition.
        loadKoinModules(module(override = true) { single<WorkManager> { workManager } })
    }

    @After
    fun stop() {
        // Blocks until the cancellation is applied, so no work is left queued when Koin and the
        // server go away.
        workManager.cancelAllWork().result.get()
        stopKoin()
        LocalServer.stop()
    }

    /**
     * Gives one state per WorkInfo enqueued under the unique name. get() blocks, and a name never
     * enqueued gives an empty list.
     */
    private fun states(name: String) = workManager.getWorkInfosForUniqueWork(name).get().map { it.state }

    @Test
    fun theScheduledSyncRunsEachWorkerOnItsUseCase() {
        val koin = GlobalContext.get()
        // id equals uid, so the user's document in app_users and the patients path under user_data
        // read below share one key.
        val user = User(uid = "uid-sync", id = "uid-sync", name = "Rui", email = "rui@example.com", shouldSync = true)
        val patient = Patient(id = "patient-sync", name = "Lia", shouldSync = true)
        // Saved on Dispatchers.IO and waited for, so all three records exist before any work is
        // scheduled.
        runBlocking(Dispatchers.IO) {
            koin.get<UserService>().saveUser(user)
            koin.get<PatientRepository>().save(patient)
            koin.get<SubscriptionRepository>().subscribeToPlan(
                PurchasePlan(
                    userUID = user.uid, sku = "extended", tag = null, period = "monthly", purchaseTime = 1L,
                    isAcknowledged = true, purchaseToken = "token-sync", isActive = true, userEmail = user.email,
                    orderId = "order-sync", isPartner = false, shouldSync = true,
                )
            )
        }

        koin.get<WorkManagerService>().scheduleWork()

        val names = listOf(
            "FirstSync", "UserSyncWorker", "UploadPatientsSyncWorker", "UploadPosturesSyncWorker",
            "UploadDynamicModelSyncWorker", "UploadPurchasePlanSyncWorker", "VerifyCloudSyncWorker",
        )
        val end = System.currentTimeMillis() + 30000
        // Loops while any name has no WorkInfo yet, or has one not in a finished state (succeeded,
        // failed or cancelled). It gives up after 30 seconds, so the asserts then report what is
        // left.
        while (names.any { n -> states(n).let { it.isEmpty() || it.any { s -> !s.isFinished } } } && System.currentTimeMillis() < end) {
            // Robolectric's main looper runs posted tasks only when idled, so callbacks posted to
            // the main thread during the sync get to run.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // distinct() folds several WorkInfos of one name into one state list. Each list must be
        // exactly SUCCEEDED, with the name as the failure message.
        names.forEach { assertEquals(it, listOf(WorkInfo.State.SUCCEEDED), states(it).distinct()) }

        // The uploads are in the cloud, and their local copies are no longer due.
        val cloud = FirebaseFirestore.getInstance()
        // Documents are keyed by uid in app_users and app_subscriptions, and by patient id under
        // user_data/{id}/patients.
        assertEquals("Rui", cloud.collection("app_users").document(user.uid).get().result.get("name"))
        val patients = cloud.collection("user_data").document(user.id).collection("patients")
        assertEquals("Lia", patients.document(patient.id).get().result.get("name"))
        assertEquals("token-sync", cloud.collection("app_subscriptions").document(user.uid).get().result.get("purchaseToken"))
        runBlocking(Dispatchers.IO) {
            assertFalse(koin.get<UserService>().getCurrentUser()!!.shouldSync)
            assertFalse(koin.get<PatientRepository>().getPatients().single { it.id == patient.id }.shouldSync)
            assertFalse(koin.get<SubscriptionRepository>().getCurrentPlan().getOrNull()!!.shouldSync)
        }
        // The first sync after sign-in ran, so it isn't due again.
        assertFalse(koin.get<PreferencesService>().isDynamicReSync())
    }
}
