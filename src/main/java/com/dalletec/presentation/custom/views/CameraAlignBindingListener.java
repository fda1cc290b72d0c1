/*
 * Bridges CameraAlignView alignment events to data binding. Both onAligned and onMisaligned call
 * the InverseBindingListener's onChange, and angle updates are ignored.
 */
package com.dalletec.presentation.custom.views;

import androidx.databinding.InverseBindingListener;

public final class CameraAlignBindingListener implements CameraAlignView.AlignListener {

    public final InverseBindingListener callback;

    @Override
    public void onAngleChanged(float f, float f2) {
    }

    public CameraAlignBindingListener(InverseBindingListener callback) {
        this.callback = callback;
    }

    @Override
    public void onMisaligned() {
        InverseBindingListener listener = this.callback;
        // A null callback is allowed, and the event is then dropped.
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
