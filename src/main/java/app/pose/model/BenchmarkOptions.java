/*
 * An options type that can return a variant of itself for a named configuration.
 */
package app.pose.model;

public interface BenchmarkOptions<OptionsT> {

    String getName();

    String getVersion();

    OptionsT withConfig(String configName, boolean enableSettings);
}
