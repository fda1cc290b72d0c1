/*
 * Maps Kotlin's Variance enum onto TypeVariance one to one: INVARIANT to INV, IN_VARIANCE to IN
 * and OUT_VARIANCE to OUT. Any other constant throws NoWhenBranchMatchedException, and a null
 * argument fails in the switch with NullPointerException.
 */
package reflect.types;

import kotlin.NoWhenBranchMatchedException;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

public final class TypeVarianceConverter {
    public static final TypeVariance toTypeVariance(Variance $this$convert) {
        switch ($this$convert) {
            case INVARIANT:
                return TypeVariance.INV;
            case IN_VARIANCE:
                return TypeVariance.IN;
            case OUT_VARIANCE:
                return TypeVariance.OUT;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
