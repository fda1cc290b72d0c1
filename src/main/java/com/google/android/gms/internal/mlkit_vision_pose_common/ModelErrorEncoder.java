/*
 * Singleton encoder for ModelError values; its static block builds one FieldTag with tag 1 from a
 * TagBuilder and passes it with a fresh map to ChainFinalizer.finish.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.HashMap;

import builders.TagBuilder;

public final class ModelErrorEncoder implements vc.d_2 {
	public static final ModelErrorEncoder INSTANCE = new ModelErrorEncoder();

	@Override
	public final void a(Object o, Object dataEncoder) {
		ModelError error = (ModelError) o;
		vc.e_2 encoderContext = (vc.e_2) dataEncoder;
		throw null;
	}

	static {
		TagBuilder builder = new TagBuilder(7);
		builder.tag = 1;
		FieldTag annotation1 = builder.build();
		HashMap hashMap1 = new HashMap<>();
		ChainFinalizer.finish(annotation1, hashMap1, annotation1, hashMap1);
	}
}
