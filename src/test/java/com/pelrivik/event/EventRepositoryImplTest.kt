package com.pelrivik.event

import android.app.Application
import com.dalletec.domain.model.SizeF
import app.error.Result2
import app.posture.EventRequest
import com.dalletec.domain.model.event.EventState
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.PostureFeatureId
import com.pelrivik.event.networking.response.EventConfigResponse
import com.pelrivik.event.networking.response.EventDotScoreResponse
import com.pelrivik.event.networking.response.EventExplanationResponse
import com.pelrivik.event.networking.response.EventPointResponse
import com.pelrivik.event.networking.response.EventPostureConfigResponse
import com.pelrivik.event.networking.response.EventPostureReferenceResponse
import com.pelrivik.event.networking.response.EventPostureResponse
import com.pelrivik.event.networking.response.EventPostureResultResponse
import com.pelrivik.event.networking.response.EventResponse
import com.pelrivik.event.services.EventRepositoryImpl
import android.graphics.PointF
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import remote.EventFirstResultResponse
import service.EventNetworking

// The test doesn't start App: a plain Application hosts the test.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventRepositoryImplTest {
    private class Networking(private val state: String) : EventNetworking {
        override suspend fun getEvent(active: Boolean) = EventResponse(
            id = "event", config = EventConfigResponse("Title", "url", EventExplanationResponse("How", "Text")),
            postures = listOf(posture()), alert = null, state = state,
        )
        override suspend fun createEvent(request: EventRequest) = throw UnsupportedOperationException()
        override suspend fun getFirstEvent(modelId: String): EventFirstResultResponse = throw UnsupportedOperationException()

        private fun posture() = EventPostureResponse(
            id = "p1", featureId = "LEFT_SIDE_VIEW", title = "Side", imageUrl = "img", completed = true,
            reference = EventPostureReferenceResponse(SizeF(10f, 20f), listOf(DotPosition("knee", PointF(1f, 2f)))),
            result = EventPostureResultResponse(
                averageUsersScore = 7.5f, description = "Well placed", totalUsers = 40, totalDots = 3,
                userDotsPositionsResult = listOf(EventDotScoreResponse(3f, 4f, 0.9f)), notice = null,
                containerSize = SizeF(10f, 20f), averageDotsPosition = emptyList(),
                averagePoints = listOf(EventPointResponse(5f, 6f)), userDotsPosition = emptyList(),
            ),
            config = EventPostureConfigResponse(useIa = true, useNoise = false, seed = 3),
        )
    }

    @Test
    fun theEventIsReadWithItsPosturesAndTheirResults() = runBlocking {
        val event = (EventRepositoryImpl(Networking("RUNNING")).getPostureStatus() as Result2.Success).value!!
        assertEquals(EventState.RUNNING, event.state)
        val posture = event.postures.single()
        assertEquals(PostureFeatureId.LEFT_SIDE_VIEW, posture.featureId)
        assertTrue(posture.completed)
        assertTrue(posture.config.useIa)
        val result = posture.result!!
        assertEquals(7.5f, result.totalPosition)
        assertEquals("Well placed", result.total)
        assertEquals(40, result.totalUsers)
        val dot = result.userDotsPositionsResult.single()
        assertEquals(PointF(3f, 4f), dot.dotPosition.pointF)
        assertEquals(0.9f, dot.score)
        assertEquals(PointF(5f, 6f), result.averageUsersScore.single())
    }

    @Test
    fun anUnknownEventStateFailsTheRead() = runBlocking {
        assertTrue(EventRepositoryImpl(Networking("PAUSED")).getPostureStatus() is Result2.Failure)
    }
}
