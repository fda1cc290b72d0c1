/*
 * Orders RunConfig objects by the latency of their mini benchmark results, lowest first. Configs
 * without a result are placed after all configs that have one.
 */
package app.pose.model;

import java.util.Comparator;

public final class LatencyComparator implements Comparator {
    /**
     * A single stateless instance, created once in the static block and shared by all callers.
     */
    public static final LatencyComparator INSTANCE;

    @Override
    public final int compare(Object obj, Object obj2) {
        RunConfig runConfig = (RunConfig) obj;
        RunConfig runConfig2 = (RunConfig) obj2;
        MiniBenchmarkResult miniBenchmarkResult = runConfig.miniBenchmarkResult;
        MiniBenchmarkResult miniBenchmarkResult2 = runConfig2.miniBenchmarkResult;
        // A missing result sorts after any present result, and two missing results compare equal.
        if (miniBenchmarkResult == null) {
            return miniBenchmarkResult2 == null ? 0 : 1;
        } else if (miniBenchmarkResult2 == null) {
            return -1;
        } else {
            // With latencies 40 and 25 this returns 15, so the 25 ms config sorts first.
            return miniBenchmarkResult.getRunLatencyMs() - miniBenchmarkResult2.getRunLatencyMs();
        }
    }

    static {
        LatencyComparator latencyComparator = new LatencyComparator();
        INSTANCE = latencyComparator;
    }
}
