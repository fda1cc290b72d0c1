/*
 * ViewPager2 page-change callback that forwards each newly selected page's zero-based position to
 * a Kotlin function. The scroll callbacks keep the base class's empty behavior.
 */
package com.dalletec.presentation.commons.extensions;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PageSelectedListener extends ViewPager2.OnPageChangeCallback {
  public final Function1<Integer, Unit> listener;

  public PageSelectedListener(Function1<? super Integer, Unit> listener) {
    this.listener = (Function1<Integer, Unit>) listener;
  }

  @Override
  public void onPageSelected(int position) {
    this.listener.invoke(position);
  }

}
