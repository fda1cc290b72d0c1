/*
 * Singleton encoder whose static setup creates protobuf tag annotations 1 through 4 in sequence,
 * each builder getting its tag before build. Every annotation but the last goes, with a new map,
 * to ChainStepFactory.appendStep, whose returned builder takes the next tag; the fourth goes to
 * ChainFinalizer.finish. Method a accepts a NullEqualityStub and a vc.e_2 context.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import encoding.TagAnnotationBuilder;
import java.util.HashMap;

public final class QuadStageSchemaEncoder implements vc.d_2 {
    public static final QuadStageSchemaEncoder INSTANCE;

    // Builds the tag annotations for fields 1 to 4.
    static {
        // INSTANCE is set first in the static block, ahead of the annotation chain.
        INSTANCE = new QuadStageSchemaEncoder();
        TagAnnotationBuilder builder1 = new TagAnnotationBuilder(7);
        builder1.tag = 1;
        ProtobufTagAnnotation annotation1 = builder1.build();
        HashMap properties1 = new HashMap();
        TagAnnotationBuilder builder2 = ChainStepFactory.appendStep(annotation1, properties1, annotation1, properties1, 7);
        builder2.tag = 2;
        ProtobufTagAnnotation annotation2 = builder2.build();
        HashMap properties2 = new HashMap();
        TagAnnotationBuilder builder3 = ChainStepFactory.appendStep(annotation2, properties2, annotation2, properties2, 7);
        builder3.tag = 3;
        ProtobufTagAnnotation annotation3 = builder3.build();
        HashMap properties3 = new HashMap();
        TagAnnotationBuilder builder4 = ChainStepFactory.appendStep(annotation3, properties3, annotation3, properties3, 7);
        builder4.tag = 4;
        ProtobufTagAnnotation annotation4 = builder4.build();
        HashMap properties4 = new HashMap();
        ChainFinalizer.finish(annotation4, properties4, annotation4, properties4);
    }

    @Override
    public final void a(Object value, Object context) {
        // Values of any other type fail this cast.
        NullEqualityStub record = (NullEqualityStub) value;
        vc.e_2 encoderContext = (vc.e_2) context;
        throw null;
    }
}
