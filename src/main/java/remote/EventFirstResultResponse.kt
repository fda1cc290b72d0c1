/*
 * Holds the server's first result for a posture sent to an event, as returned by
 * EventNetworking.getFirstEvent. Gson fills the private fields from the JSON keys named in
 * @SerializedName. Because the constructor properties are private, callers read them only through
 * the accessor functions, which return each field as it is. @Keep keeps the class through code
 * shrinking, since Gson builds it by reflection. notice is the only field typed as nullable.
 */
package remote

import androidx.annotation.Keep
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.DotPosition
import com.google.gson.annotations.SerializedName
import com.pelrivik.event.networking.response.EventDotScoreResponse
import com.pelrivik.event.networking.response.EventPostureResponse

/**
 * The score of each dot the user placed on an event posture, the dots themselves, and the posture.
 */
@Keep
data class EventFirstResultResponse(
    @SerializedName("notice") private val notice: String?,
    @SerializedName("userDotsPositionsResult") private val userDotsPositionsResult: List<EventDotScoreResponse>,
    @SerializedName("userDotsPosition") private val userDotsPosition: List<DotPosition>,
    @SerializedName("containerSize") private val containerSize: SizeF,
    @SerializedName("message") private val message: String,
    @SerializedName("averageScore") private val averageScore: Float,
    @SerializedName("posture") private val posture: EventPostureResponse,
) {
    fun notice(): String? = notice
    fun userDotsPositionsResult(): List<EventDotScoreResponse> = userDotsPositionsResult
    fun userDotsPosition(): List<DotPosition> = userDotsPosition
    fun containerSize(): SizeF = containerSize
    fun message(): String = message
    fun averageScore(): Float = averageScore
    fun posture(): EventPostureResponse = posture
}
