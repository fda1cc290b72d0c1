/*
 * Singleton encoder for MetricResultRecord with two described fields, metric tagged 1 and result
 * tagged 2. Static setup stores each tag annotation in a map under its annotation type and builds
 * a named vc.c_2 descriptor from that map. Method a then hands the context each record field
 * paired with its descriptor, in tag order.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import encoding.TagAnnotationBuilder;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

public final class MetricResultEncoder implements vc.d_2 {
    public static final MetricResultEncoder INSTANCE = new MetricResultEncoder();
    public static final vc.c_2 metricDescriptor;
    public static final vc.c_2 resultDescriptor;

    static {
        TagAnnotationBuilder builder1 = new TagAnnotationBuilder(7);
        builder1.tag = 1;
        Annotation annotation1 = builder1.build();
        HashMap properties1 = new HashMap();
        properties1.put(annotation1.annotationType(), annotation1);
        metricDescriptor = new vc.c_2("metric", collect.MapUtils.copyOf(properties1), null);
        TagAnnotationBuilder builder2 = new TagAnnotationBuilder(7);
        builder2.tag = 2;
        Annotation annotation2 = builder2.build();
        HashMap properties2 = new HashMap();
        properties2.put(annotation2.annotationType(), annotation2);
        resultDescriptor = new vc.c_2("result", collect.MapUtils.copyOf(properties2), null);
    }

    @Override
    public final void a(Object value, Object context) throws IOException {
        // The value must be a MetricResultRecord, or the cast throws.
        MetricResultRecord record = (MetricResultRecord) value;
        vc.e_2 encoderContext = (vc.e_2) context;
        encoderContext.d(metricDescriptor, record.metric);
        encoderContext.d(resultDescriptor, record.result);
    }
}
