/*
 * Declares the empty final class r6_2, with no fields or methods.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class r6_2 {
}
