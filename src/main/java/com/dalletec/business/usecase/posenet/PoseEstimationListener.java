/*
 * Bridges an ML Kit task's success callback to a Kotlin coroutine: the constructor stores the
 * waiting continuation, and onSuccess resumes it with the Pose wrapped in CallResult.Success.
 */
package com.dalletec.business.usecase.posenet;

import com.dalletec.networking.commons.CallResult;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import com.google.mlkit.vision.pose.Pose;

public final class PoseEstimationListener implements OnSuccessListener {
   public final Continuation<CallResult<? extends Pose>> continuation;

   @Override
   public void onSuccess(Object o) {
      // Any value other than Pose fails this cast.
      Pose result = (Pose) o;
      this.continuation.resumeWith(new CallResult.Success<>(result));
   }

   public PoseEstimationListener(Continuation<? super CallResult<? extends Pose>> continuation) {
      // The raw double cast only narrows the generic wildcard to fit the field; the same
      // continuation object is stored.
      this.continuation = (Continuation<CallResult<? extends Pose>>) (Continuation) continuation;
   }
}
