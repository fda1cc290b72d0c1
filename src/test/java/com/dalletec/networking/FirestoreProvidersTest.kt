/*
 * Exercises App's Firestore-backed providers resolved from Koin: each test writes through a
 * provider and reads back through the same or a related one, checking that ids, fields and filters
 * survive the round trip. Tests run blocking so that every suspend call has finished before the
 * asserts. Data written by one test stays for the others, so the filters and single() calls rely
 * on the distinct user ids; the last test writes raw documents in the old layout and reads them
 * through the legacy APIs.
 */
package com.dalletec.networking

import android.graphics.PointF
import app.error.Result2
import app.patient.api.PatientService
import com.dalletec.app.UnderApp
import com.dalletec.business.usecase.posture.toPostureModel
import com.dalletec.business.usecase.posture.toRequest
import com.dalletec.domain.model.FeedbackReason
import com.dalletec.domain.model.Occupation
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.networking.data.DynamicModelDataSource
import com.dalletec.networking.data.PostureModelDataSource
import com.dalletec.networking.data.PostureModelLegacyDataSource
import com.dalletec.networking.legacy.LegacyPatientApi
import com.dalletec.networking.legacy.LegacyUserApi
import com.dalletec.networking.model.request.DynamicModelRequest
import com.dalletec.networking.model.request.FeedbackRequest
import com.dalletec.networking.model.request.PatientRequest
import com.dalletec.networking.model.request.PositionDataRequest
import com.dalletec.networking.sync_files.SyncFilesApi
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import params.ComponentParams
import provider.FeedbackRepository

// Each Firestore-backed provider writes its documents and reads them back through the document
// store that stands in for Firestore; App's providers, under App; each test uses its own user id.
@RunWith(RobolectricTestRunner::class)
class FirestoreProvidersTest {

    @get:Rule
    val run = UnderApp()

    /**
     * The FirebaseFirestore that the app's Koin modules provide; the last test writes to it
     * directly.
     */
    private val firestore get() = run.koin.get<FirebaseFirestore>()

    @Test
    fun savedPatientIsFetchedBackWithItsNewId() = runBlocking {
        val provider = run.koin.get<PatientService>()
        // savePatient returns the generated id; the request carries none.
        val id = provider.savePatient("user-patients", PatientRequest(name = "Maria")).getOrNull()!!

        val patients = provider.getPatients("user-patients").getOrNull()!!
        assertEquals(listOf("Maria"), patients.map { it.name })
        // The id given back on save must be the one the patient is listed under.
        assertEquals(id, patients[0].id)
    }

    @Test
    fun uploadedPostureModelIsFetchedBackWithItsComponents() = runBlocking {
        val provider = run.koin.get<PostureModelDataSource>()
        // One angle component with a single dot and a float parameter, so every nested level of
        // the model is checked after the round trip.
        val angle = ComponentModel(
            dotsPool = listOf(DotPosition("a", PointF(1f, 2f))), type = ComponentType.ANGLE,
            metadata = ComponentParams(floats = mapOf("angle" to 30f))
        )
        val model = PostureModel(
            featureId = PostureFeatureId.LEFT_SIDE_VIEW, patientId = "patient-1", containerSize = SizeF(300f, 400f),
            photoFilename = "left.jpg", components = listOf(angle), dateCreated = 1L, dateUpdated = 2L
        )
        // toRequest turns the model into its upload form and toPostureModel below turns it back,
        // so both mappings are covered.
        val id = provider.uploadPostureModel("user-postures", model.toRequest()).getOrNull()!!

        // single fails when the user has more than one posture, which holds because this user id
        // is used only here.
        val fetched = provider.fetchPostureModels("user-postures", false).getOrNull()!!.single().toPostureModel()
        assertEquals(id, fetched.id)
        assertEquals(PostureFeatureId.LEFT_SIDE_VIEW, fetched.featureId)
        assertEquals(SizeF(300f, 400f), fetched.containerSize)
        val component = fetched.components!!.single()
        assertEquals(ComponentType.ANGLE, component.type)
        assertEquals(1f, component.dotsPool.single().pointF.x)
        assertEquals(30f, component.metadata!!.floats["angle"])
    }

    @Test
    fun uploadedDynamicModelIsFetchedBack() = runBlocking {
        val provider = run.koin.get<DynamicModelDataSource>()
        val request = DynamicModelRequest(
            containerSize = SizeF(10f, 20f), displayName = "Squat",
            componentKeyValueModelList = listOf(PositionDataRequest(0, emptyList(), emptyList())), maxRulerProgress = 3
        )
        // The upload result isn't checked; the fetch below shows the model was stored.
        provider.uploadDynamicModel("user-dynamic", request)

        val models = provider.fetchDynamicModels("user-dynamic", false).getOrNull()!!
        // The request's displayName comes back as the model's name.
        assertEquals(listOf("Squat"), models.map { it.name })
    }

    @Test
    fun syncCheckReturnsOnlyPatientsChangedSinceTheLastSync() = runBlocking {
        val patients = run.koin.get<PatientService>()
        // dateUpdated 1000 is before the sync time 2000 and 5000 is after it, so only New counts
        // as changed.
        patients.savePatient("user-sync", PatientRequest(name = "Old", dateUpdated = 1_000L))
        patients.savePatient("user-sync", PatientRequest(name = "New", dateUpdated = 5_000L))

        val changed = run.koin.get<SyncFilesApi>().syncPatients("user-sync", 2_000L).getOrNull()!!
        assertEquals(listOf("New"), changed.map { it.name })
    }

    @Test
    fun sentFeedbackIsListedFromItsDate() = runBlocking {
        val provider = run.koin.get<FeedbackRepository>()
        fun feedback(text: String, date: Long) = FeedbackRequest(
            userId = "user-feedback", userEmail = "a@example.com", userName = "A", occupation = Occupation.STUDENT,
            reason = FeedbackReason.BUG, score = 4, extraInfo = text, appVersion = "1.0", date = date
        )
        // A successful send must give Result2.Success.
        assertTrue(provider.sendFeedback(feedback("before", 10L)) is Result2.Success)
        // date 10 falls before the 8_000_000 listing start and 9_000_000 after it, so only "after"
        // is listed.
        provider.sendFeedback(feedback("after", 9_000_000L))

        // The Firestore stand-in is shared by the test run: other tests send feedback too.
        val listed = provider.getAll(8_000_000L).getOrNull()!!.filter { it!!.userId == "user-feedback" }
        assertEquals(listOf("after"), listed.map { it!!.extraInfo })
    }

    @Test
    fun legacyAccountDataIsReadForMigration() = runBlocking {
        // What the earlier version of the app left in the cloud.
        firestore.collection("users").document("legacy-key")
            .set(mapOf("id" to "legacy-1", "name" to "Old Name", "email" to "old@example.com", "token" to "t", "pushKey" to "legacy-key"))
        // Patients and files sit under all_data/<old user id>, each keyed by its own document id.
        firestore.collection("all_data").document("legacy-1").collection("patients").document("p-key")
            .set(mapOf("name" to "Legacy Patient", "hasFace" to true))
        firestore.collection("all_data").document("legacy-1").collection("files").document("f-key")
            .set(mapOf("pushKey" to "f-key"))

        // The user is looked up by its id field legacy-1, but comes back with its document key
        // legacy-key as id.
        val user = run.koin.get<LegacyUserApi>().fetchLegacyUser("legacy-1").getOrNull()!!
        assertEquals("Old Name", user.name)
        assertEquals("legacy-key", user.id)

        val patients = run.koin.get<LegacyPatientApi>().fetchLegacyPatients("legacy-1").getOrNull()!!
        // Each old patient comes as a pair of its document key and its data.
        assertEquals(listOf("p-key" to "Legacy Patient"), patients.map { it.first to it.second.name })

        val postures = run.koin.get<PostureModelLegacyDataSource>().fetchPostureModelsLegacy("legacy-1").getOrNull()!!
        // Only the count is checked: the one files document, holding nothing but a pushKey, must
        // still yield one posture model.
        assertEquals(1, postures.size)
    }
}
