// Stand-in for ML Kit's Pose (ML Kit pose detection is not served): the landmarks found in one
// image; empty when no person was found.
package com.google.mlkit.vision.pose;

import java.util.Collections;
import java.util.List;

public class Pose {
    private final List<PoseLandmark> landmarks;

    public Pose(List<PoseLandmark> landmarks) {
        this.landmarks = Collections.unmodifiableList(landmarks);
    }

    public List<PoseLandmark> getAllPoseLandmarks() {
        return landmarks;
    }
}
