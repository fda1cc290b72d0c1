/*
 * Bundles one dynamic analysis: id, name and logo resources, body sides, its per-frame state and
 * result processors, and a test for whether a state is default.
 */
package dynamic

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.model.BodySide

data class DynamicAnalysis(
    val analysisId: DynamicAnalysisId,
    @StringRes val nameRes: Int,
    @DrawableRes val logosRes: List<Int>,
    val bodySides: List<BodySide>,
    val processor: StateProcessor<*>,
    val resultProcessor: ResultProcessor<*>,
    val checkIsDefault: (DynamicAnalysisState) -> Boolean
)
