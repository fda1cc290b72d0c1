/*
 * Reports how an export ended: the image or video File that was exported, or the Throwable that
 * stopped it.
 */
package com.dalletec.camera_feature.screens;

import java.io.File;

public interface ExportResultListener {
    void onImageExported(File imageFile);
    void onVideoExported(File videoFile);
    void onError(Throwable exception);
}
