/*
 * Singleton encoder for PoseMetric values; its static block builds two FieldTags with tags 1 and
 * 2, each paired with a fresh map, chained through ChainStepFactory.next and closed by
 * ChainFinalizer.finish.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.HashMap;

import builders.TagBuilder;

public final class PoseMetricEncoder implements vc.d_2 {
	public static final PoseMetricEncoder INSTANCE = new PoseMetricEncoder();

	@Override
	public final void a(Object obj, Object dataEncoder) {
		PoseMetric metric = (PoseMetric) obj;
		vc.e_2 encoderContext = (vc.e_2) dataEncoder;
		throw  null;
	}

	static {
		TagBuilder builder = new TagBuilder(7);
		builder.tag = 1;
		FieldTag annotation1 = builder.build();
		HashMap hashMap1 = new HashMap<>();
		TagBuilder builder2 = ChainStepFactory.next(annotation1, hashMap1, annotation1, hashMap1, 7);
		builder2.tag = 2;
		FieldTag annotation3 = builder2.build();
		HashMap hashMap2 = new HashMap<>();
		ChainFinalizer.finish(annotation3, hashMap2, annotation3, hashMap2);

	}
}
