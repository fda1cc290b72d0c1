package app.posture

import com.google.gson.annotations.SerializedName
import com.dalletec.networking.model.request.PostureModelRequest

/**
 * Each field's JSON key is set by its SerializedName annotation.
 */
data class EventRequest(
    @SerializedName("eventId")
    private val eventId: String,
    @SerializedName("postureEventId")
    private val postureEventId: String,
    @SerializedName("posture")
    private val posture: PostureModelRequest
)
