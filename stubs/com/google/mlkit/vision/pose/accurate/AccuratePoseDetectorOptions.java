// Stand-in for ML Kit's AccuratePoseDetectorOptions (ML Kit pose detection is not served).
package com.google.mlkit.vision.pose.accurate;

import com.google.mlkit.vision.pose.PoseDetectorOptionsBase;

public final class AccuratePoseDetectorOptions extends PoseDetectorOptionsBase {
    private AccuratePoseDetectorOptions(Builder builder) {
        super(builder.detectorMode, builder.liteModel);
    }

    public static final class Builder {
        private int detectorMode = SINGLE_IMAGE_MODE;
        private boolean liteModel = false;

        public Builder setDetectorMode(int detectorMode) {
            this.detectorMode = detectorMode;
            return this;
        }

        // The model files are not read: the stand-in detector has no model runtime.
        public Builder setModels(boolean liteModel, String personDetectorModel, String landmarkModel) {
            // ML Kit's builder lacks setModels; only the lite flag is kept, for the detector's
            // grid size.
            this.liteModel = liteModel;
            return this;
        }

        public AccuratePoseDetectorOptions build() {
            return new AccuratePoseDetectorOptions(this);
        }
    }
}
