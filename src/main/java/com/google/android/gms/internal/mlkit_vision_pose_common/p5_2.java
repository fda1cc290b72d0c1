/*
 * Writes a v8_2 settings object as five named fields through the encoding context. The static
 * block builds each FieldInfo from a property map holding one annotation made by
 * AnnotationBuilder(7), tagged 1 to 5 in the order detectorMode, personDetectionMode,
 * landmarkDetectionMode, preferredHardwareConfigs, runConfig. One shared instance is kept in a.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import annotations.AnnotationBuilder;
import encoding.EncoderContext;
import encoding.FieldInfo;
import encoding.ValueEncoder;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;
import util.PropertyMaps;

public final class p5_2
        implements ValueEncoder {

    public static final p5_2 a = new p5_2();

    public static final FieldInfo b;
    public static final FieldInfo d;
    /**
     * c carries tag 2 and d carries tag 3, even though d is declared before c.
     */
    public static final FieldInfo c;
    public static final FieldInfo e;
    public static final FieldInfo f;

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        v8_2 options = (v8_2) obj;
        EncoderContext context = (EncoderContext) obj2;
        // options.a through options.e go to b, c, d, e and f in tag order, and any IOException
        // from context.add propagates to the caller.
        context.add(b, options.a);
        context.add(c, options.b);
        context.add(d, options.c);
        context.add(e, options.d);
        context.add(f, options.e);
    }

    static {
        AnnotationBuilder builder = new AnnotationBuilder(7);
        builder.tag = 1;
        Annotation annotation = builder.build();
        HashMap hashMap = new HashMap();
        // The map is keyed by the annotation's own type, so each property map holds exactly one
        // entry.
        hashMap.put(annotation.annotationType(), annotation);
        b = new FieldInfo("detectorMode", PropertyMaps.of(hashMap), null);
        AnnotationBuilder builder2 = new AnnotationBuilder(7);
        builder2.tag = 2;
        Annotation annotation2 = builder2.build();
        HashMap hashMap2 = new HashMap();
        hashMap2.put(annotation2.annotationType(), annotation2);
        c = new FieldInfo("personDetectionMode", PropertyMaps.of(hashMap2), null);
        AnnotationBuilder builder3 = new AnnotationBuilder(7);
        builder3.tag = 3;
        Annotation annotation3 = builder3.build();
        HashMap hashMap3 = new HashMap();
        hashMap3.put(annotation3.annotationType(), annotation3);
        d = new FieldInfo("landmarkDetectionMode", PropertyMaps.of(hashMap3), null);
        AnnotationBuilder builder4 = new AnnotationBuilder(7);
        builder4.tag = 4;
        Annotation annotation4 = builder4.build();
        HashMap hashMap4 = new HashMap();
        hashMap4.put(annotation4.annotationType(), annotation4);
        e = new FieldInfo("preferredHardwareConfigs", PropertyMaps.of(hashMap4), null);
        AnnotationBuilder builder5 = new AnnotationBuilder(7);
        builder5.tag = 5;
        Annotation annotation5 = builder5.build();
        HashMap hashMap5 = new HashMap();
        hashMap5.put(annotation5.annotationType(), annotation5);
        f = new FieldInfo("runConfig", PropertyMaps.of(hashMap5), null);
    }
}
