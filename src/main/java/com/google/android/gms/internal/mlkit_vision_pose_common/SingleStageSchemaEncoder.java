/*
 * Singleton encoder whose static setup builds one protobuf tag annotation, tag 1, and hands it
 * with a new map straight to ChainFinalizer.finish, skipping appendStep. Method a takes a
 * SingleStageRecord.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import encoding.TagAnnotationBuilder;
import java.util.HashMap;

public final class SingleStageSchemaEncoder implements vc.d_2 {
    public static final SingleStageSchemaEncoder INSTANCE;

    // Builds the tag annotation for field 1.
    static {
        INSTANCE = new SingleStageSchemaEncoder();
        TagAnnotationBuilder builder1 = new TagAnnotationBuilder(7);
        builder1.tag = 1;
        ProtobufTagAnnotation annotation1 = builder1.build();
        HashMap properties1 = new HashMap();
        ChainFinalizer.finish(annotation1, properties1, annotation1, properties1);
    }

    @Override
    public final void a(Object value, Object context) {
        // The value must be a SingleStageRecord, or the cast fails.
        SingleStageRecord record = (SingleStageRecord) value;
        vc.e_2 encoderContext = (vc.e_2) context;
        throw null;
    }
}
