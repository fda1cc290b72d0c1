/*
 * Bundles an Android context, a pipeline id, an executor and bound options into one holder whose
 * instance fields are fixed at construction.
 */
package app.pose.model;

import android.content.Context;

import java.util.concurrent.Executor;

public final class MiniBenchmarkStore {
    public final Context context;
    public final PipelineId pipelineId;
    /**
     * Static and nullable, so one value, possibly unset, is shared by every store.
     */
    public static Boolean cachedSupport;
    public final Executor executor;
    public final OptionsBound options;
    /**
     * Static, so every store instance synchronizes on this same object.
     */
    public static final Object INIT_LOCK = new Object();

    public MiniBenchmarkStore(
            Context context,
            PipelineId pipelineId,
            Executor executor,
            OptionsBound options) {
        this.context = context;
        this.pipelineId = pipelineId;
        this.executor = executor;
        this.options = options;
    }
}
