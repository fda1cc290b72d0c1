/*
 * Both calls suspend and wrap their outcome in Result2, and items of the list from getAll may be
 * null.
 */
package provider

import app.error.Result2
import com.dalletec.networking.model.request.FeedbackRequest
import com.dalletec.networking.model.response.FeedbackResponse

interface FeedbackRepository {
    suspend fun sendFeedback(data: FeedbackRequest): Result2<String>

    suspend fun getAll(startDate: Long): Result2<List<FeedbackResponse?>>
}
