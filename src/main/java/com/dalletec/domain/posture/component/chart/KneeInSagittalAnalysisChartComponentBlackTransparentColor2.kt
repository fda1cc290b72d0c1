package com.dalletec.domain.posture.component.chart

// This lookup always fails with a NullPointerException.
val KneeInSagittalAnalysisChartComponent.blackTransparentColor: Int
    get() = throw NullPointerException()
