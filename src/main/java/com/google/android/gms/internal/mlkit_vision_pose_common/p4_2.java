/*
 * Provides one shared ValueEncoder instance for w7_2 values; encode casts both arguments and then
 * throws through throw null, so no field is added to the context.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import annotations.AnnotationBuilder;
import encoding.EncoderContext;
import encoding.ValueEncoder;
import java.util.HashMap;

public final class p4_2
        implements ValueEncoder {

    public static final p4_2 a = new p4_2();


    @Override
    public final void encode(Object obj, Object obj2) {
        w7_2 value = (w7_2) obj;
        EncoderContext context = (EncoderContext) obj2;

        throw null;
    }

    static {
        AnnotationBuilder builder = new AnnotationBuilder(7);
        builder.tag = 1;
        j0_2 annotation = builder.build();
        HashMap hashMap = new HashMap();
        AnnotationBuilder builder2 = e2_2.a(annotation, hashMap, annotation, hashMap, 7);
        builder2.tag = 2;
        j0_2 annotation2 = builder2.build();
        HashMap hashMap2 = new HashMap();
        AnnotationBuilder builder3 = e2_2.a(annotation2, hashMap2, annotation2, hashMap2, 7);
        builder3.tag = 3;
        j0_2 annotation3 = builder3.build();
        HashMap hashMap3 = new HashMap();
        AnnotationBuilder builder4 = e2_2.a(annotation3, hashMap3, annotation3, hashMap3, 7);
        builder4.tag = 4;
        j0_2 annotation4 = builder4.build();
        HashMap hashMap4 = new HashMap();
        AnnotationBuilder builder5 = e2_2.a(annotation4, hashMap4, annotation4, hashMap4, 7);
        builder5.tag = 5;
        j0_2 annotation5 = builder5.build();
        HashMap hashMap5 = new HashMap();
        AnnotationBuilder builder6 = e2_2.a(annotation5, hashMap5, annotation5, hashMap5, 7);
        builder6.tag = 6;
        j0_2 annotation6 = builder6.build();
        HashMap hashMap6 = new HashMap();
        AnnotationBuilder builder7 = e2_2.a(annotation6, hashMap6, annotation6, hashMap6, 7);
        builder7.tag = 7;
        j0_2 annotation7 = builder7.build();
        HashMap hashMap7 = new HashMap();
        f2_2.a(annotation7, hashMap7, annotation7, hashMap7);
    }

}
