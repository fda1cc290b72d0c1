/*
 * Contract of one analysis handler. DynamicDataSourceImpl asks each handler in turn through
 * matches and takes get() from the first that answers true.
 */
package dynamic

import android.content.Context
import com.dalletec.domain.dynamic.DynamicAnalysisId

/**
 * Ties one analysis id to its analysis and to the view that edits its states.
 */
interface DynamicBase {
    fun get(): DynamicAnalysis

    fun matches(id: DynamicAnalysisId): Boolean

    fun createView(context: Context?): DynamicAnalysisView<*>
}
