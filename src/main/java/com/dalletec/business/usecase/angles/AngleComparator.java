/*
 * Orders EntryModel objects by ascending getX; any other argument type throws ClassCastException.
 */
package com.dalletec.business.usecase.angles;


import app.subscription.model.EntryModel;

import java.util.Comparator;

public final class AngleComparator<T> implements Comparator {
   @Override
   public final int compare(Object a, Object b) {
      // Long.compare avoids the overflow that subtracting two x values could cause.
      return Long.compare(((EntryModel) a).getX(), ((EntryModel) b).getX());
   }
}
