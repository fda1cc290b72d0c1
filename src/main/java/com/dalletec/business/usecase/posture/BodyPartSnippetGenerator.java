/*
 * Kotlin suspend-style contract that takes a Bitmap and a PostureModel and produces
 * BodyPartSnippet results, either a whole list or a single snippet, each delivered through the
 * Continuation.
 */
package com.dalletec.business.usecase.posture;

import android.graphics.Bitmap;

import com.dalletec.domain.model.BodyPartSnippet;
import com.dalletec.domain.posture.PostureModel;

import java.util.List;

import kotlin.coroutines.Continuation;

public abstract interface BodyPartSnippetGenerator {
   public abstract Object createBodyPartSnippets(Bitmap bitmap, PostureModel posture, Continuation<? super List<BodyPartSnippet>> continuation);

   public abstract Object createBodyPartSnippet(Bitmap bitmap, PostureModel posture, Continuation<? super BodyPartSnippet> continuation);
}
