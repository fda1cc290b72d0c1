/*
 * Covers App's file, legacy-file, subscription and partnership providers resolved from Koin. Files
 * are uploaded and downloaded through FileProvider, while old images are put straight into the
 * bucket at their former path and read back with LegacyFileApi. The subscription test saves a plan
 * and checks that cancel is answered from it while acknowledge and billing info fail; the
 * partnership test writes a partner document, lists it, expects validation to throw and removes
 * the document afterwards.
 */
package com.dalletec.networking

import app.error.Result2
import app.partnership.network.PartnershipsApi
import com.dalletec.app.UnderApp
import com.dalletec.networking.commons.CallResult
import com.dalletec.networking.legacy.LegacyFileApi
import com.dalletec.networking.posture.FileProvider
import com.dalletec.networking.model.request.PurchasePlanRequest
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.StorageException
import com.google.firebase.storage.StorageReference
import networking.SubscriptionNetworking
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Cloud files go through the file-backed stand-in for Storage; the subscription callables are
// answered from the stored purchase plans, and a purchase is never verified. The providers are
// App's, from its networking and partnerships modules.
@RunWith(RobolectricTestRunner::class)
class StorageAndFunctionsProvidersTest {

    @get:Rule
    val run = UnderApp()

    /**
     * The root StorageReference bound in Koin; the legacy test writes under it directly.
     */
    private val bucket get() = run.koin.get<StorageReference>()

    @Test
    fun uploadedFileIsDownloadedAndAMissingOneIsReportedAsNotFound() = runBlocking {
        val provider = run.koin.get<FileProvider>()
        val bytes = byteArrayOf(1, 2, 3, 4, 5)
        // The upload result is the stored size, 5 bytes here.
        assertEquals(5L, provider.uploadFile("user-files", "photo.jpg", bytes).getOrNull())
        assertArrayEquals(bytes, provider.downloadFile("user-files", "photo.jpg").getOrNull())

        // The resource download tells a missing object (-13010) from other failures.
        val missing = provider.downloadFile("user-files", "none.jpg") as CallResult.Failure
        assertEquals(-13010, (missing.exception as StorageException).errorCode)
    }

    @Test
    fun legacyPostureImageIsReadFromItsOldPath() = runBlocking {
        val image = byteArrayOf(9, 8, 7)
        bucket.child("user_data").child("legacy-user").child("patient-1").child("files").child("posture-1")
            .child("front.jpg").putBytes(image)

        val read = run.koin.get<LegacyFileApi>().downloadLegacyFile("legacy-user", "patient-1", "front.jpg", "posture-1").getOrNull()
        assertArrayEquals(image, read)
    }

    @Test
    fun cancelIsAnsweredFromTheSavedPlanAndVerificationsAreRefused() = runBlocking {
        val networking = run.koin.get<SubscriptionNetworking>()
        val plan = PurchasePlanRequest(
            userUID = "user-plan", sku = "plan_annual", period = "annual", purchaseTime = 1L, isAcknowledged = false,
            isActive = true, purchaseToken = "token-1", userEmail = null, orderId = "order-1"
        )
        // Saving answers with the sku the plan was saved under.
        assertEquals("plan_annual", networking.savePurchasePlan("plan_annual", plan).getOrNull())

        // Cancelling by sku and purchase token returns the saved plan with isActive false and its
        // other fields, such as orderId, as saved.
        val cancelled = networking.cancelSubscription("plan_annual", "token-1").getOrNull()!!
        assertFalse(cancelled.isActive)
        assertEquals("order-1", cancelled.orderId)

        // Acknowledging and fetching billing info both fail, even for the plan just saved.
        assertTrue(networking.acknowledgeSubscription("plan_annual", "token-1") is Result2.Failure)
        assertTrue(networking.getBillingInfo() is Result2.Failure)
    }

    @Test
    fun partnershipsAreAnsweredFromTheStoreAndAMembershipIsNeverValidated() = runBlocking {
        // The document id becomes the partner's id and its fields list supplies the field names.
        run.koin.get<FirebaseFirestore>().collection("partnerships").document("clinic-club")
            .set(mapOf("name" to "Clinic Club", "fields" to listOf(mapOf("fieldName" to "member", "type" to "TEXT"))))
        // try/finally so the document is deleted even when an assertion fails, and later tests
        // don't find this partner.
        try {
            val source = run.koin.get<PartnershipsApi>()
            val partner = source.getPartnerships().partners.single()
            assertEquals("clinic-club", partner.id)
            assertEquals("member", partner.fields.single().fieldName)

            try {
                // Any exception passes; returning normally fails the test.
                source.validatePartnership("clinic-club", mapOf("member" to "123"))
                fail("a membership must not be validated")
            } catch (expected: Exception) {
            }
        } finally {
            // The Firestore stand-in keeps its data for the whole test run.
            run.koin.get<FirebaseFirestore>().collection("partnerships").document("clinic-club").delete()
        }
    }
}
