/*
 * Immutable snapshot that copies eight values from a k9_2 source: an Integer into a and strings
 * into b through h. A cast throws ClassCastException if the source holds another type there.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class l9_2 {
    public final Integer a;
    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final String f;
    public final String g;
    public final String h;

    public l9_2(k9_2 source) {
    	a = (Integer) source.a;
        b = (String) source.b;
        c = (String) source.c;
        d = (String) source.d;
        e = (String) source.e;
        f = (String) source.f;
        g = (String) source.g;
        h = (String) source.h;
    }
}
