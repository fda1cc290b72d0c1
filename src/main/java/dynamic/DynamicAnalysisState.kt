/*
 * Parcelable contract for a per-frame analysis state that knows its analysis id and converts
 * itself to ComponentParams.
 */
package dynamic

import android.os.Parcelable
import com.dalletec.domain.dynamic.DynamicAnalysisId
import params.ComponentParams

/**
 * The state of one analysis at one frame of a video. toAnalyticsData gives the params it is saved
 * and restored from, under "ANALYSIS_ID" and the analysis' own keys.
 */
interface DynamicAnalysisState : Parcelable {
    val analysisId: DynamicAnalysisId

    fun toAnalyticsData(): ComponentParams
}
