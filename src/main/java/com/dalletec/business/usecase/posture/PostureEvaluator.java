/*
 * Kotlin suspend-style contract producing a ValidationResult for either a PostureModel or a
 * DynamicModel; it shares its simple name with com.dalletec.domain.posture.PostureEvaluator.
 */
package com.dalletec.business.usecase.posture;

import com.dalletec.domain.posture.PostureModel;
import com.dalletec.domain.posture.dynamic.DynamicModel;

import kotlin.coroutines.Continuation;

public abstract interface PostureEvaluator {
   public abstract Object evaluatePosture(PostureModel posture, Continuation<? super ValidationResult> continuation);

   public abstract Object evaluateDynamicModel(DynamicModel dynamicModel, Continuation<? super ValidationResult> continuation);
}
