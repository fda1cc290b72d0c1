/*
 * Provides one shared FieldWriter instance for x7_2 values. Loading the class runs a static block
 * that chains nine descriptor builds, one for each tag from 1 to 9. The ninth j0_2 result is
 * handed to f2_2.a. The writer method casts its arguments to x7_2 and WriterContext.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import descriptor.TagBuilder;
import encoding.FieldWriter;
import encoding.WriterContext;

import java.util.HashMap;

public final class q4_2 implements FieldWriter {
    public static final q4_2 a = new q4_2();

    // Builds one property per field, tagged 1 to 9.
    static {
        // Only the first builder is created with the constructor; every later one comes from
        // e2_2.a.
        TagBuilder builder1 = new TagBuilder(7);
        builder1.tag = 1;
        j0_2 build1 = builder1.build();

        HashMap hashMap2 = new HashMap();
        // e2_2.a gets the previous result twice, the fresh map twice, and 7; the builder it
        // returns then receives the next tag.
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
        TagBuilder builder5 = e2_2.a(build4, hashMap5, build4, hashMap5, 7);
        builder5.tag = 5;
        j0_2 build5 = builder5.build();

        HashMap hashMap6 = new HashMap();
        TagBuilder builder6 = e2_2.a(build5, hashMap6, build5, hashMap6, 7);
        builder6.tag = 6;
        j0_2 build6 = builder6.build();

        HashMap hashMap7 = new HashMap();
        TagBuilder builder7 = e2_2.a(build6, hashMap7, build6, hashMap7, 7);
        builder7.tag = 7;
        j0_2 build7 = builder7.build();

        HashMap hashMap8 = new HashMap();
        TagBuilder builder8 = e2_2.a(build7, hashMap8, build7, hashMap8, 7);
        builder8.tag = 8;
        j0_2 build8 = builder8.build();

        HashMap hashMap9 = new HashMap();
        TagBuilder builder9 = e2_2.a(build8, hashMap9, build8, hashMap9, 7);
        builder9.tag = 9;
        j0_2 build9 = builder9.build();

        HashMap hashMap10 = new HashMap();
        // f2_2.a closes the chain with the ninth result and one more fresh map, and builds no tag
        // of its own.
        f2_2.a(build9, hashMap10, build9, hashMap10);
    }

    @Override
    public final void a(Object input, Object output) {
        x7_2 typed = (x7_2) input;
        WriterContext out = (WriterContext) output;
        throw null;
    }
}
