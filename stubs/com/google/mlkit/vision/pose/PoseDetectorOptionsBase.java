// Stand-in for ML Kit's PoseDetectorOptionsBase (ML Kit pose detection is not served): detector
// mode and whether the lite landmark model was chosen.
package com.google.mlkit.vision.pose;

public class PoseDetectorOptionsBase {
    public static final int STREAM_MODE = 1;
    public static final int SINGLE_IMAGE_MODE = 2;

    private final int detectorMode;
    private final boolean liteModel;

    protected PoseDetectorOptionsBase(int detectorMode, boolean liteModel) {
        this.detectorMode = detectorMode;
        this.liteModel = liteModel;
    }


    public boolean isLiteModel() {
        return liteModel;
    }
}
