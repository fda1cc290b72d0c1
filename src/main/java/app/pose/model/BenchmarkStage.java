/*
 * A generic marker interface with no members, tying a self-bounded options type to input and
 * result types.
 */
package app.pose.model;

public interface BenchmarkStage<OptionsT extends BenchmarkOptions<OptionsT>, InputT, ResultT> {
}
