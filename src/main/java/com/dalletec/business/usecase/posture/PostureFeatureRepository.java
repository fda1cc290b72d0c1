package com.dalletec.business.usecase.posture;

import com.dalletec.domain.posture.PostureFeature;
import com.dalletec.domain.posture.PostureFeatureId;

import java.util.List;

import kotlin.coroutines.Continuation;

public abstract interface PostureFeatureRepository {
   public abstract Object getAllFeatures(boolean flag, Continuation<? super List<PostureFeature>> continuation);

   public abstract Object getFeatures(boolean flag, Continuation<? super List<PostureFeature>> continuation);

   /**
    * The only synchronous member; the other lookups take a continuation.
    */
   public abstract PostureFeature findFeature(PostureFeatureId featureId);

   /**
    * The suspending counterpart of findFeature for the same id type.
    */
   public abstract Object getFeature(PostureFeatureId featureId, Continuation<? super PostureFeature> continuation);
}
