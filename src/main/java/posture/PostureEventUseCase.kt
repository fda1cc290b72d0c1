package posture

import app.data.posture.PostureRepository
import com.pelrivik.commons.use_case.UseCase
import com.dalletec.domain.posture.PostureModel

class PostureEventUseCase(
    private val repository: PostureRepository
) : UseCase<PostureEventUseCase.Params, String?>() {
    /**
     * Returns whatever the repository returns for the new posture event, which may be null.
     */
    override suspend fun execute(params: Params): String? {
        return repository.createPostureEvent(
            eventId = params.eventId,
            postureEventId = params.postureEventId,
            postureModel = params.postureModel
        )
    }

    data class Params(
        val eventId: String,
        val postureEventId: String,
        val postureModel: PostureModel
    )
}
