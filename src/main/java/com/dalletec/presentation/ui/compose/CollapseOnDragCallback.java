/*
 * Bottom sheet callback that stops a persistent sheet from being dragged out of place. Whenever a
 * state change reports STATE_DRAGGING, it sets the stored behavior, not the reporting view, back
 * to STATE_EXPANDED. Slide offsets are ignored, so the sheet only reacts to state changes.
 */
package com.dalletec.presentation.ui.compose;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class CollapseOnDragCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetBehavior<FrameLayout> behavior;

    public CollapseOnDragCallback(BottomSheetBehavior<FrameLayout> persistentBottomSheetBehavior) {
        this.behavior = persistentBottomSheetBehavior;
    }

    // Puts the sheet back to expanded as soon as a drag starts
    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING)
            this.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {

    }
}
