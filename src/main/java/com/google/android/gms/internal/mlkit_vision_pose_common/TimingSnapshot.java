/*
 * Immutable holder of six Long timing values, taken from a TimingSnapshotBuilder at construction.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class TimingSnapshot {
    public final Long startValue;
    public final Long endValue;
    public final Long firstMarker;
    public final Long lastMarker;
    public final Long peakValue;
    public final Long totalValue;

    public TimingSnapshot(TimingSnapshotBuilder builder) {
        // Each builder field must hold a Long or null, or these casts throw ClassCastException.
        this.startValue = (Long) builder.startValue;
        this.endValue = (Long) builder.endValue;
        this.firstMarker = (Long) builder.firstMarker;
        this.lastMarker = (Long) builder.lastMarker;
        this.peakValue = (Long) builder.peakValue;
        this.totalValue = (Long) builder.totalValue;
    }
}
