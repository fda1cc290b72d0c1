/*
 * Checks under Robolectric, with the UnderApp rule running, that the default FirebaseApp exists
 * and reports the expected project id. It also checks that the Koin graph the rule exposes
 * resolves FirebaseMessaging and FirebaseInstanceId.
 */
package com.dalletec.networking.di

import com.dalletec.app.UnderApp
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// App.onCreate initialises Firebase; firebaseModule hands on its services.
@RunWith(RobolectricTestRunner::class)
class FirebaseModuleTest {

    /**
     * The test body reads its Koin container from this rule.
     */
    @get:Rule
    val run = UnderApp()

    @Test
    fun firebaseStartsFromTheAppResourcesAndTheModuleGivesMessagingAndInstanceId() {
        // FirebaseApp.getInstance() throws if no default app was initialised, so this line also
        // proves that initialisation ran before the test body.
        assertEquals("posture-local", FirebaseApp.getInstance().options.projectId)
        assertNotNull(run.koin.get<FirebaseMessaging>())
        assertNotNull(run.koin.get<FirebaseInstanceId>())
    }
}
