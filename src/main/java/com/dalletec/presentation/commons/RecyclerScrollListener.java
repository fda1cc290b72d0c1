/*
 * RecyclerView scroll listener overriding both callbacks: scroll-state changes, and each scroll
 * step with its horizontal and vertical offsets.
 */
package com.dalletec.presentation.commons;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    throw null;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    throw null;
  }
}
