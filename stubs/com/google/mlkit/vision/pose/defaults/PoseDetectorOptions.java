// Stand-in for ML Kit's (base model) PoseDetectorOptions (ML Kit pose detection is not served).
package com.google.mlkit.vision.pose.defaults;

import com.google.mlkit.vision.pose.PoseDetectorOptionsBase;

public final class PoseDetectorOptions extends PoseDetectorOptionsBase {
    private PoseDetectorOptions(Builder builder) {
        super(builder.detectorMode, builder.liteModel);
    }

    public static final class Builder {
        private int detectorMode = STREAM_MODE;
        private boolean liteModel = true;

        public Builder setDetectorMode(int detectorMode) {
            this.detectorMode = detectorMode;
            return this;
        }

        // The model files are not read: the stand-in detector has no model runtime.
        public Builder setModels(boolean liteModel, String personDetectorModel, String landmarkModel) {
            // ML Kit's builder lacks setModels; only the lite flag is kept, and it starts true
            // here.
            this.liteModel = liteModel;
            return this;
        }

        public PoseDetectorOptions build() {
            return new PoseDetectorOptions(this);
        }
    }
}
