package com.dalletec.domain.posture.component.dynamic

// This lookup always fails with a NullPointerException.
val HorizontalChartComponent.colorCyan500: Int
    get() = throw NullPointerException()
