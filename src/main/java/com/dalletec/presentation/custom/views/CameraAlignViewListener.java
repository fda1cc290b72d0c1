package com.dalletec.presentation.custom.views;

import androidx.databinding.i_2;

public final class CameraAlignViewListener implements CameraAlignView.AlignListener {

    public final CameraAlignView view;
    public final i_2 callback;

    public CameraAlignViewListener(CameraAlignView cameraAlignView, i_2 callback) {
        this.view = cameraAlignView;
        this.callback = callback;
    }

    /**
     * Only the second angle is kept, as the view's pitchAngle; the first is dropped.
     */
    @Override
    public void onAngleChanged(float f, float f2) {
        this.view.pitchAngle = f2;
    }

    @Override
    public void onMisaligned() {
        // Without a callback the event is ignored.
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
