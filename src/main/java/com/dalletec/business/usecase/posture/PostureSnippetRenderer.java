/*
 * Kotlin suspend-style contract producing a Bitmap from a source Bitmap, a PointF and a
 * SnippetSizeType.
 */
package com.dalletec.business.usecase.posture;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.dalletec.domain.posture.SnippetSizeType;

import kotlin.coroutines.Continuation;

public abstract interface PostureSnippetRenderer {
   public abstract Object renderSnippet(Bitmap bitmap, PointF point, SnippetSizeType sizeType, Continuation<? super Bitmap> continuation);
}
