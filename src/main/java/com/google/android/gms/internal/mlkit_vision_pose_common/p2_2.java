/*
 * Registers a single ValueEncoder instance for r1_2 values. Its encode method casts both arguments
 * and then ends in throw null, so it writes no fields. The static block builds an annotation with
 * AnnotationBuilder(7) and tag 1, then passes it with a fresh map to e2_2.a to get the builder for
 * tag 2, and the same again for tag 3. The last step hands tag 3 to f2_2.a, and none of the
 * results are stored.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import annotations.AnnotationBuilder;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import java.util.HashMap;

public final class p2_2
        implements ValueEncoder {
    public static final p2_2 a = new p2_2();

    @Override
    public final void encode(Object obj, Object obj2) {
        r1_2 value = (r1_2) obj;
        EncoderContext context = (EncoderContext) obj2;

        throw null;
    }

    static {
        AnnotationBuilder builder = new AnnotationBuilder(7);
        builder.tag = 1;
        j0_2 chainNode = builder.build();
        HashMap hashMap = new HashMap();
        AnnotationBuilder builder2 = e2_2.a(chainNode, hashMap, chainNode, hashMap, 7);
        builder2.tag = 2;
        j0_2 chainNode2 = builder2.build();
        HashMap hashMap2 = new HashMap();
        AnnotationBuilder builder3 = e2_2.a(chainNode2, hashMap2, chainNode2, hashMap2, 7);
        builder3.tag = 3;
        j0_2 chainNode3 = builder3.build();
        HashMap hashMap3 = new HashMap();
        f2_2.a(chainNode3, hashMap3, chainNode3, hashMap3);
    }

}
