package com.dalletec.business.usecase.posenet;

import com.dalletec.networking.commons.CallResult;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import pose.PoseDetectionResult;

/**
 * Turns the callback's result into a resumption of the waiting coroutine.
 */
public final class PoseEstimationListener<TResult> implements OnSuccessListener {
   public final Continuation<CallResult<? extends PoseDetectionResult>> continuation;

   @Override
   public void onSuccess(Object o) {
      // Any value other than PoseDetectionResult fails this cast.
      PoseDetectionResult result = (PoseDetectionResult) o;
      // A continuation may resume only once, so this must be called at most once.
      this.continuation.resumeWith(Result.constructor_impl(new CallResult.Success<>(result)));
   }

   public PoseEstimationListener(Continuation<? super CallResult<? extends PoseDetectionResult>> continuation) {
      // An unchecked cast that drops the wildcard variance; it has no runtime effect.
      this.continuation = (Continuation<CallResult<? extends PoseDetectionResult>>) (Continuation) continuation;
   }
}
