/*
 * Checks that the posture repository's status read succeeds on the local server's event data, and
 * that it turns into a Result2.Failure once that event's state is replaced by a value the app does
 * not map. The finally block puts the old state back because LocalServer.data is shared by every
 * test.
 */
package com.pelrivik.event

import app.data.posture.PostureRepository
import app.error.Result2
import com.dalletec.app.UnderApp
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The event's read is shown by EventFlowTest; here the branch of an event state the app doesn't know.
@RunWith(RobolectricTestRunner::class)
class EventRepositoryImplTest {
    @get:Rule
    val underApp = UnderApp()

    @Test
    fun anUnknownEventStateFailsTheRead() {
        fun read() = runBlocking { underApp.koin.get<PostureRepository>().getPostureStatus() }
        // The baseline read must succeed, so that the later failure can come only from the changed
        // state.
        assertTrue(read() is Result2.Success)
        val event = LocalServer.data.getAsJsonObject("event")
        val state = event["state"]
        event.addProperty("state", "PAUSED")
        try {
            assertTrue(read() is Result2.Failure)
        } finally {
            event.add("state", state)
        }
    }
}
