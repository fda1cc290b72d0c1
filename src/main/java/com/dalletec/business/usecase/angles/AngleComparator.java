package com.dalletec.business.usecase.angles;

import com.google.android.gms.internal.mlkit_vision_pose_common.z9_2;

import app.subscription.model.EntryModel;

import java.util.Comparator;

/**
 * Both arguments are cast to EntryModel; any other type throws ClassCastException.
 */
public final class AngleComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      // Only the x fields of the two entries are compared.
      return z9_2.c(((EntryModel) a).x, ((EntryModel) b).x);
   }
}
