package com.dalletec.networking.feedback

import app.error.Result2
import ia.g_2
import kotlin.coroutines.suspendCoroutine

internal suspend fun g_2.getResponse() = suspendCoroutine<Result2<ByteArray?>> { continuation ->
    g(FeedbackFileDownloadSuccessCallback(continuation))
    e(FeedbackFileDownloadFailureCallback(continuation))
}
