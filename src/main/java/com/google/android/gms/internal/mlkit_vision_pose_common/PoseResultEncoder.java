/*
 * Singleton encoder for PoseResult values; its static block builds five FieldTags numbered 1 to 5,
 * each paired with a fresh map.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.HashMap;

import builders.TagBuilder;

public final class PoseResultEncoder implements vc.d_2 {
        public static final PoseResultEncoder INSTANCE = new PoseResultEncoder();

        @Override
        public final void a(Object o, Object dataEncoder) {
              PoseResult result = (PoseResult) o;
              vc.e_2 encoderContext = (vc.e_2) dataEncoder;
              throw null;
        }

        static {
                TagBuilder builder = new TagBuilder(7);
                builder.tag = 1;
                FieldTag annotation1 = builder.build();
                HashMap hashMap1 = new HashMap<>();
                // Every step after the first takes its TagBuilder from ChainStepFactory.next,
                // given the previous tag and map, so tags are built strictly in ascending order
                // and the last pair goes to ChainFinalizer.finish; reordering the steps would
                // change which tag each builder receives before build.
                TagBuilder builder2 = ChainStepFactory.next(annotation1, hashMap1, annotation1, hashMap1, 7);
                builder2.tag = 2;
                FieldTag annotation3 = builder2.build();
                HashMap hashMap2 = new HashMap<>();
                TagBuilder builder3 = ChainStepFactory.next(annotation3, hashMap2, annotation3, hashMap2, 7);
                builder3.tag = 3;
                FieldTag annotation5 = builder3.build();
                HashMap hashMap3 = new HashMap<>();
                TagBuilder builder4 = ChainStepFactory.next(annotation5, hashMap3, annotation5, hashMap3, 7);
                builder4.tag = 4;
                FieldTag annotation7 = builder4.build();
                HashMap hashMap4 = new HashMap<>();
                TagBuilder builder5 = ChainStepFactory.next(annotation7, hashMap4, annotation7, hashMap4, 7);
                builder5.tag = 5;
                FieldTag annotation9 = builder5.build();
                HashMap hashMap5 = new HashMap<>();
                ChainFinalizer.finish(annotation9, hashMap5, annotation9, hashMap5);

        }
}
