/*
 * A function object that ignores the values it gets and returns the title looked up with its
 * holder's context, which must be set before it is called.
 */
package com.dalletec.business.posture

import com.dalletec.domain.posture.ValuesProvider

internal class SegmentAssertShowLambda(
    private val owner: PostureResultBuilder.ContextHolder,
    private val title: Int
) : (ValuesProvider) -> String {
    override fun invoke(values: ValuesProvider): String {
        return owner.context.getString(title)
    }
}
