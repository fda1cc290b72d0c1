/*
 * An empty final class, with no fields and no methods.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class UnusedHolderH9 {}
