package chart

import com.dalletec.domain.dynamic.analysis.stepped_march.WalkRunFootState

/**
 * One frame of a foot: its image, description, period and classification.
 */
data class ChartStateItem(val footState: WalkRunFootState)
