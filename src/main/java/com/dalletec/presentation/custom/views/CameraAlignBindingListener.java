package com.dalletec.presentation.custom.views;

import androidx.databinding.i_2;

/**
 * Forwards alignment events to an optional callback and ignores angle updates.
 */
public final class CameraAlignBindingListener implements CameraAlignView.AlignListener {

    public final i_2 callback;

    @Override
    public void onAngleChanged(float f, float f2) {
    }

    public CameraAlignBindingListener(i_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onMisaligned() {
        // A null callback turns the alignment events into no-ops.
        i_2 listener = this.callback;
        if (listener != null) {
            listener.a();
        }
    }

    @Override
    public void onAligned() {
        i_2 listener = this.callback;
        if (listener != null) {
            listener.a();
        }
    }
}
