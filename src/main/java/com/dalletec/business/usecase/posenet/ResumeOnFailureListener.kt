/*
 * Resumes a suspended pose-detection call with a CallResult.Failure wrapping the exception, so the
 * awaiting coroutine receives the error as a value instead of having it thrown.
 */
package com.dalletec.business.usecase.posenet

import com.dalletec.networking.commons.CallResult
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import com.google.mlkit.vision.pose.Pose as PoseDetectionResult

internal class ResumeOnFailureListener(
	private val continuation: Continuation<CallResult<PoseDetectionResult>>
) : OnFailureListener {
	override fun onFailure(exception: Exception) {
		continuation.resume(CallResult.Failure(exception))
	}
}
