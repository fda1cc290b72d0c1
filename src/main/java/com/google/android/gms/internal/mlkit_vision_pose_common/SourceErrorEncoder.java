/*
 * Singleton encoder for SourceErrorRecord with two described fields, source tagged 1 and errorCode
 * tagged 2. Static setup puts each tag annotation in a map under its annotation type and builds a
 * named vc.c_2 descriptor from it. Method a then gives the context source and errorCode in tag
 * order, each paired with its descriptor.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import encoding.TagAnnotationBuilder;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

public final class SourceErrorEncoder implements vc.d_2 {
    public static final SourceErrorEncoder INSTANCE;
    public static final vc.c_2 sourceDescriptor;
    public static final vc.c_2 errorCodeDescriptor;
    static {
        // Unlike MetricResultEncoder, INSTANCE is set inside the static block, before the
        // descriptors.
        INSTANCE = new SourceErrorEncoder();
        TagAnnotationBuilder builder1 = new TagAnnotationBuilder(7);
        builder1.tag = 1;
        Annotation annotation1 = builder1.build();
        HashMap properties1 = new HashMap();
        properties1.put(annotation1.annotationType(), annotation1);
        sourceDescriptor = new vc.c_2("source", collect.MapUtils.copyOf(properties1), null);
        TagAnnotationBuilder builder2 = new TagAnnotationBuilder(7);
        builder2.tag = 2;
        Annotation annotation2 = builder2.build();
        HashMap properties2 = new HashMap();
        properties2.put(annotation2.annotationType(), annotation2);
        errorCodeDescriptor = new vc.c_2("errorCode", collect.MapUtils.copyOf(properties2), null);
    }

    @Override
    public final void a(Object value, Object context) throws IOException {
        SourceErrorRecord record = (SourceErrorRecord) value;
        vc.e_2 encoderContext = (vc.e_2) context;
        encoderContext.d(sourceDescriptor, record.source);
        encoderContext.d(errorCodeDescriptor, record.errorCode);
    }
}
