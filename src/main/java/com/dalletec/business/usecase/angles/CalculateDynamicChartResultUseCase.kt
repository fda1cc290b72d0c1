/*
 * Turns angle series into chart items. It forwards its parameters to
 * CalculateDynamicAnglesUseCase, then wraps each AnglesModel in a ChartData holding one line whose
 * points copy the series entries and whose colour is the series colour. The x axis runs up to
 * maxRulerDivisionValue, and its labels map ruler positions to video times. Chart order follows
 * series order, so each measured chart sits directly before its complementary one.
 */
package com.dalletec.business.usecase.angles

import posture.canvas.ColorComponents
import chart.ChartData
import chart.ChartItem
import com.google.android.gms.internal.mlkit_vision_pose_common.GeneralUtils
import com.pelrivik.commons.use_case.UseCase
import app.error.Result2
import chart.LineChartConfig
import chart.LineChartEntry
import chart.LineChartEntryConfig
import app.model.VideoParams

/**
 * The angles use case is run through execute, and its result is unwrapped with getOrNull.
 */
class CalculateDynamicChartResultUseCase(
    private val calculateDynamicAnglesUseCase: CalculateDynamicAnglesUseCase
) : UseCase<CalculateDynamicChartResultUseCase.Params, List<ChartItem>>() {

    /**
     * Mirrors CalculateDynamicAnglesUseCase.Params field by field, and its values are passed on
     * unchanged.
     */
    data class Params(
        val colorComponentsList: List<ColorComponents>,
        val maxRulerDivisionValue: Int,
        val videoDuration: Long,
    )

    /**
     * Every ChartData gets the same VideoParams and failToLoad false, so all charts share one time
     * scale.
     */
    override suspend fun run(params: Params): Result2<List<ChartItem>> {

        /**
         * A failed angles computation becomes an empty list, so this always returns Success. The x
         * labels divide as Float: with videoDuration 60000 and maxRulerDivisionValue 100, ruler
         * value 25 gives 15000 before GeneralUtils.formatDuration.
         */
        return Result2.Success(calculateDynamicAnglesUseCase.execute(
            CalculateDynamicAnglesUseCase.Params(
                params.colorComponentsList,
                params.maxRulerDivisionValue,
                params.videoDuration,
            )
        ).getOrNull().orEmpty().map { anglesModel ->

            ChartData(
                title = anglesModel.name,
                videoParams = VideoParams(
                    maxRulerDivisionValue = params.maxRulerDivisionValue,
                    videoDuration = params.videoDuration,
                ),

                chartConfig = LineChartConfig(
                    entries = listOf(
                        LineChartEntryConfig(
                            entries = anglesModel.entries.map { entry ->
                                LineChartEntry(
                                    x = entry.x,
                                    y = entry.value
                                )
                            },
                            lineColorRes = anglesModel.colorRes
                        )
                    ),
                    xAxisMaximum = params.maxRulerDivisionValue.toFloat(),
                    xValueFormatter = { value ->

                        // Maps a ruler position to the matching time in the video
                        GeneralUtils.formatDuration(
                            (params.videoDuration * (value / params.maxRulerDivisionValue)).toLong()
                        )
                    },
                ),
                failToLoad = false,
            )
        })
    }
}
