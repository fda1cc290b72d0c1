/*
 * Declares three abstract accessors returning an int, a String and a boolean, for subclasses to
 * supply.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public abstract class pa_2 {

    public abstract int a();

    public abstract String b();

    public abstract boolean c();

}
