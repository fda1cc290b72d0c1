/*
 * Singleton encoder that writes an InferenceStats record as three named fields. The static block
 * builds three vc.c_2 constants, each pairing a field name with a map holding one TagBuilder
 * annotation, keyed by its annotation type and tagged 1, 2 or 3. a() passes each constant with the
 * matching InferenceStats field to the encoder context, in tag order.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import builders.TagBuilder;
import maps.PropertyMaps;

public final class InferenceStatsEncoder implements vc.d_2 {
 public static final InferenceStatsEncoder INSTANCE = new InferenceStatsEncoder();
 public static final vc.c_2 LOG_EVENT_KEY;
 public static final vc.c_2 EVENT_COUNT;
 public static final vc.c_2 INFERENCE_DURATION_STATS;

 static {
  // Each constant gets its own builder and map, so the tags cannot leak between fields.
  TagBuilder builder = new TagBuilder(7);
  builder.tag = 1;
  Annotation annotation1 = builder.build();
  HashMap hashMap1 = new HashMap<>();
  hashMap1.put(annotation1.annotationType(), annotation1);
  LOG_EVENT_KEY = new vc.c_2("logEventKey", PropertyMaps.copyOf(hashMap1), null);
  TagBuilder builder2 = new TagBuilder(7);
  builder2.tag = 2;
  Annotation annotation2 = builder2.build();
  HashMap hashMap2 = new HashMap<>();
  hashMap2.put(annotation2.annotationType(), annotation2);
  EVENT_COUNT = new vc.c_2("eventCount", PropertyMaps.copyOf(hashMap2), null);
  TagBuilder builder3 = new TagBuilder(7);
  builder3.tag = 3;
  Annotation annotation3 = builder3.build();
  HashMap hashMap3 = new HashMap<>();
  hashMap3.put(annotation3.annotationType(), annotation3);
  INFERENCE_DURATION_STATS = new vc.c_2("inferenceDurationStats", PropertyMaps.copyOf(hashMap3), null);
 }

 @Override
 public final void a(Object inferenceStats, Object dataEncoder) throws IOException {
  // Both casts throw ClassCastException if the caller passes other types.
  InferenceStats stat = (InferenceStats) inferenceStats;
  vc.e_2 encoderContext = (vc.e_2) dataEncoder;
  encoderContext.d(LOG_EVENT_KEY, stat.logEventKey);
  encoderContext.d(EVENT_COUNT, stat.eventCount);
  encoderContext.d(INFERENCE_DURATION_STATS, stat.inferenceDurationStats);
 }
}
