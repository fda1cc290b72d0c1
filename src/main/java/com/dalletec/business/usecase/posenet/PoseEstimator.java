/*
 * Kotlin suspend-style pose estimation contract yielding BodyPartsDots from either an Android
 * Bitmap or an ML Kit InputImage, delivered through the Continuation.
 */
package com.dalletec.business.usecase.posenet;

import android.graphics.Bitmap;

import com.google.mlkit.vision.common.InputImage;

import kotlin.coroutines.Continuation;

import posture2.BodyPartsDots;

public abstract interface PoseEstimator {
   public abstract Object estimatePose(Bitmap bitmap, Continuation<? super BodyPartsDots> continuation);

   public abstract Object estimatePoseFromSource(InputImage source, Continuation<? super BodyPartsDots> continuation);
}
