/*
 * Linear search over the handler list.
 */
package dynamic

import com.dalletec.domain.dynamic.DynamicAnalysisId

/**
 * Finds an analysis through the first handler that matches its id.
 */
class DynamicDataSourceImpl(private val handlers: List<DynamicBase>) : DynamicDataSource {
    /**
     * List order decides between handlers that match the same id, and an id that no handler
     * matches makes first throw NoSuchElementException.
     */
    override fun findAnalysis(id: DynamicAnalysisId): DynamicAnalysis = handlers.first { it.matches(id) }.get()
}
