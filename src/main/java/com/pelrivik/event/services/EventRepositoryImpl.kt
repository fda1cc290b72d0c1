/*
 * Turns event responses from the networking layer into domain models for the posture repository.
 * Each public suspend method calls one EventNetworking endpoint inside the result builder, maps
 * the response with private extension functions, and returns it as Result.Success. The posture
 * mapper is used both when reading event status and inside the first-result mapper, so postures
 * are built the same way on both paths.
 */
package com.pelrivik.event.services

import android.graphics.PointF
import com.dalletec.business.usecase.posture.toRequest
import com.pelrivik.commons.use_case.result
import com.pelrivik.event.networking.response.EventPostureResponse
import com.dalletec.domain.model.event.CreateEventModel
import com.dalletec.domain.model.event.EventPostureModel
import com.dalletec.domain.model.event.EventState
import com.dalletec.domain.posture.DotPosition
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import app.error.Result2 as Result
import app.event.model.EventConfigModel
import app.event.model.EventExplanationModel
import app.event.model.EventFirstResultModel
import app.event.model.EventModel
import app.event.model.EventPostureConfigModel
import app.event.model.EventPostureReferenceModel
import app.event.model.EventResultModel
import app.event.model.ScoreDotPositionModel
import remote.EventFirstResultResponse
import app.data.posture.PostureRepository
import app.posture.EventRequest
import service.EventNetworking

/**
 * The networking client is the only field, so nothing is cached and every call goes to the
 * network.
 */
class EventRepositoryImpl(private val networking: EventNetworking) : PostureRepository {

    /**
     * The return type allows null, but this path always builds a non-null EventModel when the
     * request and mapping succeed.
     */
    override suspend fun getPostureStatus(): Result<EventModel?> = result {
        val response = networking.getEvent(true)
        Result.Success(
            EventModel(
                id = response.id,
                config = EventConfigModel(
                    title = response.config.title,
                    imageUrl = response.config.imageUrl,
                    explanation = EventExplanationModel(
                        title = response.config.explanation.title,
                        content = response.config.explanation.content
                    )
                ),
                postures = response.postures.map { dto ->
                    dto.toPostureModel()
                },
                alert = response.alert,
                // An unknown state string is treated as an error.
                state = EventState.values().firstOrNull {
                    // The state must equal an enum's state string exactly, and the first matching
                    // constant is used.
                    it.state == response.state
                } ?: throw RuntimeException()
            )
        )
    }

    /**
     * Builds one request from both ids and the converted posture, then maps the created event's
     * first result.
     */
    override suspend fun createPostureEvent(
        eventId: String,
        postureEventId: String,
        postureModel: PostureModel
    ): Result<CreateEventModel> = result {
        val request = EventRequest(
            eventId = eventId,
            postureEventId = postureEventId,
            posture = postureModel.toRequest()
        )
        val response = networking.createEvent(request)
        // Uses the same mapper as fetchUserSession, so a created event and a fetched session give
        // results with the same shape.
        Result.Success(
            CreateEventModel(
                result = response.firstResult().toEventModel()
            )
        )
    }

    /**
     * Reads the first event for the given model id and maps it the same way as the result of
     * createPostureEvent.
     */
    override suspend fun fetchUserSession(modelId: String): Result<EventFirstResultModel> = result {
        val response = networking.getFirstEvent(modelId)
        Result.Success(response.toEventModel())
    }

    /**
     * Some fields are renamed on the way: total takes message() and totalPosition takes
     * averageScore(). The nested posture goes through toPostureModel.
     */
    private fun EventFirstResultResponse.toEventModel(): EventFirstResultModel {
        return EventFirstResultModel(
            notice = notice(),
            userDotsPositionsResult = this.userDotsPositionsResult().map {
                // Only x, y and score come from each response dot, and every dot gets the same
                // fixed dotId.
                ScoreDotPositionModel(
                    dotPosition = DotPosition(
                        dotId = "",
                        pointF = PointF(it.x(), it.y())
                    ),
                    score = it.score()
                )
            },
            userDotsPosition = userDotsPosition(),
            containerSize = containerSize(),
            total = message(),
            totalPosition = averageScore(),
            postureEvent = posture().toPostureModel()
        )
    }

    /**
     * The feature id is resolved through PostureFeatureId.fromPostureId. A missing result stays
     * null because of the let.
     */
    private fun EventPostureResponse.toPostureModel(): EventPostureModel {
        return EventPostureModel(
            id = id,
            featureId = PostureFeatureId.fromPostureId(featureId),
            title = title,
            imageUrl = imageUrl,
            completed = completed,
            reference = EventPostureReferenceModel(
                containerSize = reference.containerSize,
                dotsPosition = reference.dotsPosition
            ),
            result = result?.let { result ->
                EventResultModel(
                    totalPosition = result.averageUsersScore(),
                    total = result.description(),
                    totalUsers = result.totalUsers(),
                    rankPosition = result.totalDots(),
                    userDotsPositionsResult = result.userDotsPositionsResult().map {
                        // Builds the dots the same way as toEventModel, with the same fixed dotId.
                        ScoreDotPositionModel(
                            dotPosition = DotPosition(
                                dotId = "",
                                pointF = PointF(it.x(), it.y())
                            ),
                            score = it.score()
                        )
                    },
                    rank = result.notice().orEmpty(),
                    containerSize = result.containerSize(),
                    averageDotsPosition = result.averageDotsPosition(),
                    averageUsersScore = result.averagePoints().map {
                      // Average points keep only their coordinates, so no score is carried over. A
                      // null notice becomes an empty rank.
                      return@map PointF(it.x(), it.y())
                    },
                    userDotsPosition = result.userDotsPosition()
                )
            },
            config =
            EventPostureConfigModel(
                useIa = config.useIa,
                useNoise = config.useNoise,
                seed = config.seed
            )
        )
    }
}
