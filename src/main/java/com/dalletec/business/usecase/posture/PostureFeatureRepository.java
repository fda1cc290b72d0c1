/*
 * Feature lookup contract whose results are the imported domain PostureEvaluator, not this
 * package's interface of the same name; findFeature returns at once, while the other three methods
 * deliver through the Continuation.
 */
package com.dalletec.business.usecase.posture;

import com.dalletec.domain.posture.PostureEvaluator;
import com.dalletec.domain.posture.PostureFeatureId;

import java.util.List;

import kotlin.coroutines.Continuation;

public abstract interface PostureFeatureRepository {
   public abstract Object getAllFeatures(boolean flag, Continuation<? super List<PostureEvaluator>> continuation);

   public abstract Object getFeatures(boolean flag, Continuation<? super List<PostureEvaluator>> continuation);

   public abstract PostureEvaluator findFeature(PostureFeatureId featureId);

   public abstract Object getFeature(PostureFeatureId featureId, Continuation<? super PostureEvaluator> continuation);
}
