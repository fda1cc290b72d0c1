/*
 * Builds, once at class load, a shared singleton a and a chain of five j0_2 nodes tagged 1 to 5.
 * Each node after the first comes from a builder returned by e2_2.a, which receives the previous
 * node and a fresh HashMap (each passed twice) plus 7. The fifth node is then handed to f2_2.a
 * with another fresh map. process is the ChainProcessor entry point and takes a j8_2 stage and a
 * ChainContext.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.HashMap;
import chain.ChainContext;
import chain.ChainProcessor;
import builder.ChainNodeBuilder;

public final class e5_2 implements ChainProcessor {
    public static final e5_2 a;

    static {
        a = new e5_2();
        ChainNodeBuilder chainNodeBuilder = new ChainNodeBuilder(7);
        chainNodeBuilder.tag = 1;
        // The first node comes from a plain builder, with only its tag set before building.
        j0_2 mergeStep1 = chainNodeBuilder.build();
        HashMap depRegistry2 = new HashMap<>();
        ChainNodeBuilder chainNode2Builder = e2_2.a(mergeStep1, depRegistry2, mergeStep1, depRegistry2, 7);
        chainNode2Builder.tag = 2;
        j0_2 mergeStep2 = chainNode2Builder.build();
        HashMap depRegistry3 = new HashMap<>();
        ChainNodeBuilder chainNode3Builder = e2_2.a(mergeStep2, depRegistry3, mergeStep2, depRegistry3, 7);
        chainNode3Builder.tag = 3;
        j0_2 mergeStep3 = chainNode3Builder.build();
        HashMap depRegistry4 = new HashMap<>();
        ChainNodeBuilder chainNode4Builder = e2_2.a(mergeStep3, depRegistry4, mergeStep3, depRegistry4, 7);
        chainNode4Builder.tag = 4;
        j0_2 mergeStep4 = chainNode4Builder.build();
        HashMap depRegistry5 = new HashMap<>();
        ChainNodeBuilder chainNode5Builder = e2_2.a(mergeStep4, depRegistry5, mergeStep4, depRegistry5, 7);
        chainNode5Builder.tag = 5;
        j0_2 mergeStep5 = chainNode5Builder.build();
        HashMap depRegistry6 = new HashMap<>();
        f2_2.a(mergeStep5, depRegistry6, mergeStep5, depRegistry6);
    }

    @Override
    public final void process(Object PipelineStage, Object input) {
        // Both arguments are cast first, so a stage or context of the wrong type fails here with
        // ClassCastException.
        j8_2 pipelineStage = (j8_2) PipelineStage;
        ChainContext chainContext = (ChainContext) input;
        throw null;
    }
}
