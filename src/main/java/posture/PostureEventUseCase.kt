/*
 * Creates a posture event by passing the event id, posture event id and posture model from
 * PostureParams straight to the repository, returning its Result2 unchanged.
 */
package posture

import app.data.posture.PostureRepository
import com.pelrivik.commons.use_case.UseCase
import com.dalletec.domain.posture.PostureModel
import app.error.Result2
import com.dalletec.domain.model.event.CreateEventModel

class PostureEventUseCase(
    private val repository: PostureRepository
) : UseCase<PostureEventUseCase.PostureParams, CreateEventModel>() {
    override suspend fun run(params: PostureParams): Result2<CreateEventModel> {
        return repository.createPostureEvent(
            params.eventId,
            params.postureEventId,
            params.postureModel
        )
    }

    /**
     * Input of run; its three values are forwarded to the repository in this order.
     */
    data class PostureParams(
        val eventId: String,
        val postureEventId: String,
        val postureModel: PostureModel
    )
}
