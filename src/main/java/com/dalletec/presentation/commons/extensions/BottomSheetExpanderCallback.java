/*
 * Same behavior as BottomSheetExpander: each change into STATE_DRAGGING makes the held
 * BottomSheetBehavior set STATE_EXPANDED. Other states pass untouched, and slide offsets are
 * ignored.
 */
package com.dalletec.presentation.commons.extensions;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetExpanderCallback extends BottomSheetBehavior.BottomSheetCallback {
  public final BottomSheetBehavior<FrameLayout> behavior;

  public BottomSheetExpanderCallback(BottomSheetBehavior<FrameLayout> behavior) {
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
