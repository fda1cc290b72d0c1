// Stand-in for ML Kit's PoseDetector (ML Kit pose detection is not served).
package com.google.mlkit.vision.pose;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

public interface PoseDetector {
    Task<Pose> process(InputImage image);
}
