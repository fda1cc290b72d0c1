/*
 * The field is private, so callers read the first result only through firstResult(), which returns
 * it unchanged.
 */
package remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Answer to a posture sent to an event: its first result.
 */
@Keep
data class CreateEventResponse(
    @SerializedName("firstResult") private val firstResult: EventFirstResultResponse,
) {
    fun firstResult(): EventFirstResultResponse = firstResult
}
