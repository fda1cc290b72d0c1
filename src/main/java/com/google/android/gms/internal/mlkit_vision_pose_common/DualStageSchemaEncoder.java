/*
 * Singleton encoder whose static setup builds protobuf tag annotations 1 and 2, passing each with
 * a fresh map through ChainStepFactory.appendStep and ChainFinalizer.finish. Its method a accepts
 * only an EmptyMarker value with a vc.e_2 context.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import encoding.TagAnnotationBuilder;
import java.util.HashMap;

public final class DualStageSchemaEncoder implements vc.d_2 {
    public static final DualStageSchemaEncoder INSTANCE;

    // Builds the tag annotations for fields 1 and 2.
    static {
        INSTANCE = new DualStageSchemaEncoder();
        TagAnnotationBuilder builder1 = new TagAnnotationBuilder(7);
        builder1.tag = 1;
        ProtobufTagAnnotation annotation1 = builder1.build();
        HashMap properties1 = new HashMap();
        // appendStep returns the builder for the next tag, so tag 2 is set only after annotation 1
        // has been built.
        TagAnnotationBuilder builder2 = ChainStepFactory.appendStep(annotation1, properties1, annotation1, properties1, 7);
        builder2.tag = 2;
        ProtobufTagAnnotation annotation2 = builder2.build();
        HashMap properties2 = new HashMap();
        ChainFinalizer.finish(annotation2, properties2, annotation2, properties2);
    }

    @Override
    public final void a(Object value, Object context) {
        EmptyMarker record = (EmptyMarker) value;
        vc.e_2 encoderContext = (vc.e_2) context;
        throw null;
    }
}
