/*
 * Provides one shared FieldWriter instance for t1_2 values. Its static block chains three
 * descriptor builds, with every builder after the first taken from e2_2.a along with the prior
 * j0_2 result and a fresh HashMap. The last result goes to f2_2.a. The writer method casts its
 * arguments to t1_2 and WriterContext.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import descriptor.TagBuilder;
import encoding.FieldWriter;
import encoding.WriterContext;

import java.util.HashMap;

public final class r2_2 implements FieldWriter {
    public static final r2_2 a = new r2_2();

    // Builds one property per field, tagged 1 to 3.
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
        f2_2.a(build3, hashMap4, build3, hashMap4);
    }

    @Override
    public final void a(Object input, Object output) {
        t1_2 typed = (t1_2) input;
        WriterContext out = (WriterContext) output;
        throw null;
    }
}
