/*
 * Forwards CameraAlignView events. Angle updates are written back into the view, and alignment
 * changes call the InverseBindingListener's onChange when a callback is set.
 */
package com.dalletec.presentation.custom.views;

import androidx.databinding.InverseBindingListener;

public final class CameraAlignViewListener implements CameraAlignView.AlignListener {

    public final CameraAlignView view;
    public final InverseBindingListener callback;

    public CameraAlignViewListener(CameraAlignView cameraAlignView, InverseBindingListener callback) {
        this.view = cameraAlignView;
        this.callback = callback;
    }

    @Override
    public void onAngleChanged(float f, float f2) {
        // Only the second angle is kept, as the view's pitchAngle; the first is discarded. No
        // binding callback fires for angle changes.
        this.view.pitchAngle = f2;
    }

    @Override
    public void onMisaligned() {
        InverseBindingListener listener = this.callback;
        if (listener != null) {
            listener.onChange();
        }
    }

    @Override
    public void onAligned() {
        InverseBindingListener listener = this.callback;
        if (listener != null) {
            listener.onChange();
        }
    }
}
