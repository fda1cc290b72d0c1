/*
 * Bottom-sheet callback that, whenever the sheet enters the dragging state, sets the wrapped
 * behavior to expanded, so a user drag is turned into a full expand. Slide progress is ignored.
 */
package com.dalletec.presentation.commons.extensions;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetExpander extends BottomSheetBehavior.BottomSheetCallback {
  public final BottomSheetBehavior<FrameLayout> behavior;

  public BottomSheetExpander(BottomSheetBehavior<FrameLayout> behavior) {
    this.behavior = behavior;
  }

  @Override
  public void onSlide(View bottomSheet, float slideOffset) {

  }

  @Override
  public void onStateChanged(View bottomSheet, int state) {
    if (state == BottomSheetBehavior.STATE_DRAGGING) {
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
  }
}
