/*
 * Builds a PoseResult starting from the shared default instance, appends landmarks through
 * PoseResult.addLandmarks, and returns itself so calls can be chained.
 */
package app.pose.model;

import com.google.android.gms.internal.mlkit_acceleration.m1_2;
import com.google.android.gms.internal.mlkit_vision_pose_common.l7_2;

/**
 * Builder for {@link PoseResult}.
 */
public final class PoseResultBuilder extends m1_2 {
  public PoseResultBuilder() {
    super(PoseResult.getDefaultInstance());
  }

  // The argument is not used.
  public PoseResultBuilder(l7_2 marker) {
    super(PoseResult.getDefaultInstance());
  }

  public final PoseResultBuilder addLandmark(PoseLandmark value) {
    // When flag f is set, f() runs and the flag is cleared before d is cast and changed, so f()
    // runs at most once until f is set again.
    if (f) {
      f();
      f = false;
    }
    PoseResult.addLandmarks((PoseResult) d, value);
    return this;
  }

  public final PoseResultBuilder addLandmarkBuilder(MiniBenchmarkInitializer builderForValue) {
    if (f) {
      f();
      f = false;
    }
    // The landmark comes from builderForValue.d(), cast to PoseLandmark, and is appended the same
    // way as in addLandmark.
    PoseResult.addLandmarks((PoseResult) d, (PoseLandmark)builderForValue.d());
    return this;
  }
}
