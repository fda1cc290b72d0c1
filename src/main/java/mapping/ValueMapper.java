package mapping;

import androidx.arch.core.util.Function;

/**
 * A value mapping that the data bindings hand to {@code Transformations.map}, as the lifecycle
 * library's {@link Function}.
 */
public interface ValueMapper<I, O> extends Function<I, O> {
}
