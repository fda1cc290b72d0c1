/*
 * Singleton encoder whose static setup builds protobuf tag annotations 1, 2 and 3 in order. Each
 * builder gets its tag and then builds, and the annotation goes with a new map to
 * ChainStepFactory.appendStep for the next builder. The third annotation goes to
 * ChainFinalizer.finish. Method a takes a ReservedClassSix and a vc.e_2 context.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import encoding.TagAnnotationBuilder;
import java.util.HashMap;

public final class TripleStageSchemaEncoder implements vc.d_2 {
    public static final TripleStageSchemaEncoder INSTANCE;

    // Builds the tag annotations for fields 1 to 3.
    static {
        INSTANCE = new TripleStageSchemaEncoder();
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
        ChainFinalizer.finish(annotation3, properties3, annotation3, properties3);
    }

    @Override
    public final void a(Object value, Object context) {
        // Any other value type fails this cast.
        ReservedClassSix record = (ReservedClassSix) value;
        vc.e_2 encoderContext = (vc.e_2) context;
        throw null;
    }
}
