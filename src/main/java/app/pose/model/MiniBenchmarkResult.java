/*
 * An abstract read-only view of one mini benchmark run: its correctness score, latency in
 * milliseconds, stability status and logged flag.
 */
package app.pose.model;

public abstract class MiniBenchmarkResult {

    public abstract float getCorrectnessScore();

    public abstract int getRunLatencyMs();

    public abstract int getStabilityStatus();

    public abstract boolean isLogged();

    public MiniBenchmarkResult() {
    }
}
