package app.posture

import be.b_2
import com.dalletec.networking.model.request.PostureModelRequest

/**
 * Each field's JSON key is set by its b_2 annotation.
 */
data class EventRequest(
    @b_2("eventId")
    private val eventId: String,
    @b_2("postureEventId")
    private val postureEventId: String,
    @b_2("posture")
    private val posture: PostureModelRequest
)
