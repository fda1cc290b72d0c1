/*
 * Kotlin suspend-style contract: the Object return is the value or a suspension marker, and the
 * PostureModel list arrives in Result2.
 */
package com.dalletec.business.usecase.data;

import com.dalletec.domain.posture.PostureModel;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.error.Result2;

public abstract interface PostureDataSource {
   public abstract Object fetchAll(Continuation<? super Result2<? extends List<PostureModel>>> continuation);
}
