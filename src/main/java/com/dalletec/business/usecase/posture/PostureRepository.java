/*
 * Kotlin suspend-style PostureModel store contract: get every posture, find one by id, or find a
 * list of postures for an id, each result delivered through the Continuation.
 */
package com.dalletec.business.usecase.posture;

import com.dalletec.domain.posture.PostureModel;

import java.util.List;

import kotlin.coroutines.Continuation;

public abstract interface PostureRepository {
   public abstract Object getAllPostures(Continuation<? super List<PostureModel>> continuation);

   public abstract Object findPosture(String id, Continuation<? super PostureModel> continuation);

   public abstract Object findPostures(String id, Continuation<? super List<PostureModel>> continuation);
}
