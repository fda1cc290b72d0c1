/*
 * Declares an empty final class with no members or behaviour.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class p1_2 {
}
