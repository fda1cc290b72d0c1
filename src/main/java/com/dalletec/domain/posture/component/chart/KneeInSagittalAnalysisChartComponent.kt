package com.dalletec.domain.posture.component.chart

import posture.canvas.ChartComponent

/**
 * A chart component of the knee angle in the sagittal plane.
 */
abstract class KneeInSagittalAnalysisChartComponent : ChartComponent()
