package com.dalletec.presentation.commons.extensions;

import androidx.viewpager2.widget.ViewPager2;

import el.l_2;
import kotlin.Unit;

public final class PageSelectedListener extends ViewPager2.OnPageChangeCallback {
  public final l_2<Integer, Unit> listener;

  public PageSelectedListener(l_2<? super Integer, Unit> listener) {
    // The cast only narrows the generic type. Only Integer positions are passed on.
    this.listener = (l_2<Integer, Unit>) listener;
  }

  /**
   * Forwards every position this callback receives to the listener.
   */
  @Override
  public void c(int position) {
    this.listener.invoke(position);
  }

}
