/*
 * An immutable value holder behind MiniBenchmarkResult. Its equals and hashCode use all four
 * fields, so equal results are interchangeable in sets and as map keys, and toString prints every
 * field.
 */
package app.pose.model;

public final class MiniBenchmarkResultImpl extends MiniBenchmarkResult {
    public final boolean logged;
    public final int stabilityStatus;
    public final float correctnessScore;
    public final int runLatencyMs;

    public MiniBenchmarkResultImpl(boolean logged, int stabilityStatus, float correctnessScore, int runLatencyMs) {
        this.logged = logged;
        this.stabilityStatus = stabilityStatus;
        this.correctnessScore = correctnessScore;
        this.runLatencyMs = runLatencyMs;
    }

    @Override
    public float getCorrectnessScore() {
        return correctnessScore;
    }

    @Override
    public int getRunLatencyMs() {
        return runLatencyMs;
    }

    @Override
    public int getStabilityStatus() {
        return stabilityStatus;
    }

    @Override
    public final boolean isLogged() {
        return logged;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any MiniBenchmarkResult implementation is accepted and compared through its getters, so
        // equality does not need the same concrete class.
        if (o instanceof MiniBenchmarkResult) {
            MiniBenchmarkResult that = (MiniBenchmarkResult) o;
            return this.logged == that.isLogged()
                    && this.stabilityStatus == that.getStabilityStatus()
                    && Float.floatToIntBits(this.correctnessScore) == Float.floatToIntBits(that.getCorrectnessScore())
                    && this.runLatencyMs == that.getRunLatencyMs();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in by multiplying by 1000003 and then XOR-ing, so the field order
        // changes the hash. Int overflow simply wraps around.
        int h = 1;
        h *= 1000003;
        // 1231 and 1237 are the values that Boolean.hashCode gives for true and false.
        h ^= logged ? 1231 : 1237;
        h *= 1000003;
        h ^= stabilityStatus;
        h *= 1000003;
        h ^= Float.floatToIntBits(correctnessScore);
        h *= 1000003;
        h ^= runLatencyMs;
        return h;
    }

    @Override
    public final String toString() {
        // Gives for example MiniBenchmarkResult{logged=true, stabilityStatus=0,
        // correctnessScore=0.5, runLatencyMs=25}.
        return "MiniBenchmarkResult{"
                + "logged=" + logged
                + ", "
                + "stabilityStatus=" + stabilityStatus
                + ", "
                + "correctnessScore=" + correctnessScore
                + ", "
                + "runLatencyMs=" + runLatencyMs
                + "}";
    }
}
