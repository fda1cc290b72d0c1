/*
 * Provides one shared FieldWriter instance for z6_2 values. Loading the class runs a static block
 * that chains four descriptor builds. The first TagBuilder is created directly. Each later one
 * comes from e2_2.a, which is given the previous j0_2 result and a new HashMap, and the fourth
 * result goes to f2_2.a. The writer method casts its arguments to z6_2 and WriterContext.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import descriptor.TagBuilder;
import encoding.FieldWriter;
import encoding.WriterContext;

import java.util.HashMap;

public final class q3_2 implements FieldWriter {
    public static final q3_2 a = new q3_2();

    // Builds one property per field, tagged 1 to 4.
    static {
        TagBuilder builder1 = new TagBuilder(7);
        builder1.tag = 1;
        j0_2 build1 = builder1.build();

        HashMap hashMap2 = new HashMap();
        TagBuilder builder2 = e2_2.a(build1, hashMap2, build1, hashMap2, 7);
        builder2.tag = 2;
        j0_2 build2 = builder2.build();

        HashMap hashMap3 = new HashMap();
        TagBuilder builder3 = e2_2.a(build2, hashMap3, build2, hashMap3, 7);
        builder3.tag = 3;
        j0_2 build3 = builder3.build();

        HashMap hashMap4 = new HashMap();
        TagBuilder builder4 = e2_2.a(build3, hashMap4, build3, hashMap4, 7);
        builder4.tag = 4;
        j0_2 build4 = builder4.build();

        HashMap hashMap5 = new HashMap();
        f2_2.a(build4, hashMap5, build4, hashMap5);
    }

    @Override
    public final void a(Object input, Object output) {
        z6_2 typed = (z6_2) input;
        WriterContext out = (WriterContext) output;
        throw null;
    }
}
