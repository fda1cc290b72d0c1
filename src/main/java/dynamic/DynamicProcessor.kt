/*
 * Builds the editing panel for a given analysis id. The context may be null.
 */
package dynamic

import android.content.Context
import com.dalletec.domain.dynamic.DynamicAnalysisId

interface DynamicProcessor {
    fun createView(context: Context?, analysisId: DynamicAnalysisId): DynamicAnalysisView<*>
}
