package com.dalletec.networking.commons.extensions

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.UploadTask
import com.dalletec.networking.commons.CallResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class UploadFileSuccessListener<TResult>(
    private val continuation: Continuation<CallResult<Long>>
) : OnSuccessListener<TResult> {
    override fun onSuccess(result: TResult?) {
        // An UploadTask reports a TaskSnapshot, and its bytesTransferred becomes the Success
        // value.
        val snapshot = result as UploadTask.TaskSnapshot
        continuation.resume(CallResult.Success(snapshot.bytesTransferred))
    }
}
