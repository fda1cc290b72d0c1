package com.dalletec.presentation.custom.chart;

/**
 * Chart value formats; only the video timestamp format exists so far.
 */
public enum ChartValueFormatType {
    VIDEO_TIMESTAMP_FORMATTED
}
