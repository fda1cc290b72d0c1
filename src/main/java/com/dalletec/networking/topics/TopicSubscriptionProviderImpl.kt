/*
 * Subscribes the app to messaging topics and unsubscribes it, suspending until the returned task
 * completes. Each call starts the task first, then suspends on the IO dispatcher. A response
 * listener and a failure listener share one continuation. Whichever listener the task reports to
 * resumes it with an ApiResult, so errors come back as Failure values rather than exceptions.
 */
package com.dalletec.networking.topics

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.Result2 as ApiResult
import subscription.SubscriptionProvider
import kotlin.coroutines.suspendCoroutine

class TopicSubscriptionProviderImpl(
    private val firebaseMessaging: FirebaseMessaging
) : SubscriptionProvider {

    override suspend fun subscribe(
        topic: String
    ): ApiResult<Unit> =
        firebaseMessaging.subscribeToTopic(topic).let {
            withContext(Dispatchers.IO) {
                // A completed task reports to only one of its two listeners, so the continuation
                // is resumed once.
                suspendCoroutine<ApiResult<Unit>> { continuation ->
                    it.addOnSuccessListener(SubscribeResponseListener(continuation))
                    it.addOnFailureListener(SubscribeFailureListener(continuation))
                }
            }
        }

    override suspend fun unsubscribe(
        topic: String
    ): ApiResult<Unit> =
        firebaseMessaging.unsubscribeFromTopic(topic).let {
            withContext(Dispatchers.IO) {
                suspendCoroutine<ApiResult<Unit>> { continuation ->
                    it.addOnSuccessListener(UnsubscribeResponseListener(continuation))
                    it.addOnFailureListener(UnsubscribeFailureListener(continuation))
                }
            }
        }
}
