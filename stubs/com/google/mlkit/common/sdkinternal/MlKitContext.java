// Stand-in for ML Kit's MlKitContext (ML Kit is not served): the one context its detectors share.
package com.google.mlkit.common.sdkinternal;

public class MlKitContext {
    private static final MlKitContext INSTANCE = new MlKitContext();

    private MlKitContext() {
    }

    public static MlKitContext getInstance() {
        return INSTANCE;
    }
}
