/*
 * Callbacks from the camera screen to its host: setting changes, capture and save events that
 * carry the resulting File, camera close, and a start request in photo or video mode.
 */
package com.dalletec.camera_feature.screens;

import java.io.File;

public interface CameraScreenListener {
    void setFlashEnabled(boolean flashEnabled);
    void setCountdown(int countDownValue);
    void setGridVisible(boolean gridVisible);

    void onCaptureStarted();
    void onPhotoSaved(File imageFile);
    void onVideoSaved(File videoFile);
    void onRecordingStopped();

    void onCameraClosed();

    void startCamera(boolean videoMode);
}
