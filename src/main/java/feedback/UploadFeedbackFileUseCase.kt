/*
 * Declares the input and output of the feedback upload; the upload itself is done in the
 * implementation's run method.
 */
package feedback

import com.pelrivik.commons.use_case.UseCase
import java.io.File

/**
 * Uploads the image attached to a feedback and answers where it was stored.
 */
abstract class UploadFeedbackFileUseCase : UseCase<UploadFeedbackFileUseCase.Params, UploadFeedbackFileUseCase.Response>() {

    data class Params(val file: File)

    data class Response(val feedbackImageUrl: String)
}
