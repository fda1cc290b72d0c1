/*
 * Creates a dynamic analysis view by delegating to the first handler, in list order, whose matches
 * accepts the id; if none does, first throws NoSuchElementException.
 */
package app.posture.resolver

import android.content.Context
import com.dalletec.domain.dynamic.DynamicAnalysisId
import dynamic.DynamicAnalysisView
import dynamic.DynamicBase
import dynamic.DynamicProcessor

class ResolverChain(private val handlers: List<DynamicBase>) : DynamicProcessor {

    override fun createView(context: Context?, dynamicAnalysisId: DynamicAnalysisId): DynamicAnalysisView<*> {
        return handlers.first { it.matches(dynamicAnalysisId) }.createView(context)
    }
}
