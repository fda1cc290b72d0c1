/*
 * Both constructors pass the default PoseLandmark instance to the m1_2 superclass, so every
 * instance starts from that same default.
 */
package app.pose.model;

import com.google.android.gms.internal.mlkit_acceleration.m1_2;
import com.google.android.gms.internal.play_billing.m2_2;

public final class MiniBenchmarkInitializer extends m1_2 {
    public MiniBenchmarkInitializer() {
        super(PoseLandmark.getDefaultInstance());
    }

    public MiniBenchmarkInitializer(m2_2 modelOptions) {
        super(PoseLandmark.getDefaultInstance());
    }
}
