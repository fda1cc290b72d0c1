/*
 * Implementers write only apply; the default invoke forwards to it, so one object can serve as
 * either function type.
 */
package mapping;

import androidx.arch.core.util.Function;

import kotlin.jvm.functions.Function1;

/**
 * A value mapping that the data bindings hand to {@code Transformations.map}, as the lifecycle
 * library's {@link Function} and as the Kotlin function that map takes.
 */
public interface ValueMapper<I, O> extends Function<I, O>, Function1<I, O> {
    @Override
    default O invoke(I input) {
        return apply(input);
    }
}
