package com.dalletec.domain.posture.component.dynamic

import posture.canvas.ChartComponent

/**
 * A chart component that draws horizontal lines, in cyan and red.
 */
abstract class HorizontalChartComponent : ChartComponent()
