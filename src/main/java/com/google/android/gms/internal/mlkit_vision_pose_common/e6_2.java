/*
 * Class loading creates the singleton a and builds a node tagged 1. It then derives a node tagged
 * 2 through e2_2.a, passing the first node and a fresh HashMap twice each, plus 7. The second node
 * is finally passed to f2_2.a with another fresh map. process casts its inputs to g9_2 and
 * ChainContext.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.util.HashMap;
import chain.ChainContext;
import chain.ChainProcessor;
import builder.ChainNodeBuilder;

public final class e6_2 implements ChainProcessor {
    public static final e6_2 a;

    static {
        a = new e6_2();
        ChainNodeBuilder chainNodeBuilder = new ChainNodeBuilder(7);
        chainNodeBuilder.tag = 1;
        j0_2 mergeStep1 = chainNodeBuilder.build();
        HashMap depRegistry2 = new HashMap<>();
        ChainNodeBuilder chainNode2Builder = e2_2.a(mergeStep1, depRegistry2, mergeStep1, depRegistry2, 7);
        chainNode2Builder.tag = 2;
        j0_2 mergeStep2 = chainNode2Builder.build();
        HashMap depRegistry3 = new HashMap<>();
        f2_2.a(mergeStep2, depRegistry3, mergeStep2, depRegistry3);
    }

    @Override
    public final void process(Object PipelineStage, Object input) {
        // A stage or context of another type fails at these casts with ClassCastException.
        g9_2 pipelineStage = (g9_2) PipelineStage;
        ChainContext chainContext = (ChainContext) input;
        throw null;
    }
}
