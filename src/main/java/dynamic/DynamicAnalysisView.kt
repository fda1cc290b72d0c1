/*
 * Generic contract of an analysis panel, typed by the state it shows.
 */
package dynamic

import android.view.View
import com.dalletec.domain.dynamic.DynamicAnalysisId

/**
 * The editor's panel of one analysis: shows the state of the current frame and reports the
 * user's changes to listener.
 */
interface DynamicAnalysisView<T : DynamicAnalysisState> {
    var listener: ((DynamicAnalysisState) -> Unit)?

    val view: View

    val dynamicAnalysisId: DynamicAnalysisId

    /**
     * Takes null as well as a state. The implementation decides what an absent state shows.
     */
    fun update(state: T?)
}
