/*
 * An empty marker interface parameterized by a self-bounded BenchmarkOptions type.
 */
package app.pose.model;

public interface OptionsBound<OptionsT extends BenchmarkOptions<OptionsT>> {
}
