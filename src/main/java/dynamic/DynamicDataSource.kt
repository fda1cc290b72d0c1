/*
 * Looks up the analysis for a given id.
 */
package dynamic

import com.dalletec.domain.dynamic.DynamicAnalysisId

interface DynamicDataSource {
    fun findAnalysis(id: DynamicAnalysisId): DynamicAnalysis
}
