/*
 * Holds an int array whose size is fixed at construction, plus a pb_2 reference.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class qb_2 {

    public int[] a;
    public pb_2 b;

    public qb_2(int i) {
        a = new int[i];
    }
}
