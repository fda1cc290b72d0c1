/*
 * Reads the whole file into memory, uploads it to Firebase Storage and answers with the stored
 * object's path, not a download URL.
 */
package feedback

import app.error.Result2
import com.dalletec.networking.commons.extensions.uploadFile2
import com.google.firebase.storage.StorageReference
import com.pelrivik.commons.use_case.result

class UploadFeedbackFileUseCaseImpl(private val storage: StorageReference) : UploadFeedbackFileUseCase() {

    // Stored as feedback/<file name>; a failed upload ends the run as Failure.
    override suspend fun run(params: Params) = result {
        // Two uploads with the same file name go to the same path.
        val reference = storage.child("feedback").child(params.file.name)
        reference.putBytes(params.file.readBytes()).uploadFile2().getOrThrow()
        Result2.Success(Response(feedbackImageUrl = reference.path))
    }
}
