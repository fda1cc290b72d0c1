/*
 * An immutable description of one benchmark run: the pipeline, the options, the configuration
 * name, an enabled flag and an optional mini benchmark result. Instances come from a
 * RunConfigBuilder, and toBuilder turns an instance back into a builder, which is how a changed
 * copy is made.
 */
package app.pose.model;

import androidx.core.util.a_2;

public class RunConfig<OptionsT extends BenchmarkOptions<OptionsT>> {
    public final PipelineId pipelineId;
    public final BenchmarkOptions options;
    public final String configName;
    public final boolean enabled;
    public final MiniBenchmarkResult miniBenchmarkResult;

    /**
     * Each builder field is read once, so later changes to the builder leave this config
     * untouched, though the referenced objects are shared.
     */
    public RunConfig(RunConfigBuilder<OptionsT> builder) {
        pipelineId = builder.pipelineId;
        options = builder.options;
        configName = builder.configName;
        enabled = builder.enabled;
        miniBenchmarkResult = builder.miniBenchmarkResult;
    }

    /**
     * For example, config.toBuilder(), then setting miniBenchmarkResult and passing the builder to
     * new RunConfig, yields a copy with only the result replaced.
     */
    public final RunConfigBuilder<OptionsT> toBuilder() {
        RunConfigBuilder<OptionsT> builder = new RunConfigBuilder();
        builder.pipelineId = pipelineId;
        builder.options = options;
        builder.configName = configName;
        builder.enabled = enabled;
        builder.miniBenchmarkResult = miniBenchmarkResult;
        return builder;
    }

    @Override
    public final String toString() {
        // Each name/value pair is linked in as the new tail entry of the helper.
        a_2 helper = new a_2("RunConfig", 13);
        a_2 configNameEntry = new a_2(12);
        ((a_2) helper.g).g = configNameEntry;
        helper.g = configNameEntry;
        configNameEntry.f = configName;
        configNameEntry.d = "configName";
        a_2 resultEntry = new a_2(12);
        ((a_2) helper.g).g = resultEntry;
        helper.g = resultEntry;
        resultEntry.f = miniBenchmarkResult;
        resultEntry.d = "miniBenchmarkResult";
        // Only configName and miniBenchmarkResult appear in the text; pipelineId, options and
        // enabled are left out.
        return helper.toString();
    }

    public final OptionsT getOptions() {
        // Derives options for this config's name with the flag false. The cast is unchecked, so an
        // options object of the wrong type only fails where the caller uses it.
        return (OptionsT) options.withConfig(configName, false);
    }

    /**
     * A mutable holder with no validation, so any field left unset reaches RunConfig as null or
     * false.
     */
    public static class RunConfigBuilder<OptionsT extends BenchmarkOptions<OptionsT>> {
        public PipelineId pipelineId;
        public BenchmarkOptions options;
        public String configName;
        public boolean enabled;
        public MiniBenchmarkResult miniBenchmarkResult;

        public RunConfigBuilder() {
        }
    }
}
