/*
 * Builds side-by-side posture comparisons from a before photo and an after photo. run loads each
 * photo as a bitmap and passes it with its PostureModel to GeneratePostureResultUseCase, keeping
 * only the angle items from each report. The two item lists are joined before-first and grouped by
 * headline. A headline becomes one ComparisonResult when it has both a before and an after item
 * and both carry a snippet bitmap. If either bitmap cannot be obtained, run returns an empty list
 * rather than throwing.
 */
package com.pelrivik.comparison.domain.use_case

import android.app.Application
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import app.model.ReportItem
import chart.ComparisonLineChartConfig
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.business.usecase.posture.GeneratePostureResultUseCase
import com.dalletec.domain.commons.extensions.featureIconRes
import com.dalletec.domain.commons.extensions.getBitmapFromDrawable
import com.dalletec.domain.commons.extensions.getBitmapFromFile
import com.dalletec.domain.commons.extensions.riskLabelColorRes
import com.dalletec.domain.commons.extensions.scaleBy
import com.dalletec.domain.model.SizeF
import com.dalletec.domain.posture.PostureModel
import posture.result.ComparisonResult

class GenerateComparisonResultsUseCase(
    private val app: Application,
    private val filesUseCase: FilesUseCase,
    private val generatePostureResultUseCase: GeneratePostureResultUseCase,
) : UseCaseV1<GenerateComparisonResultsUseCase.Params, List<ComparisonResult>>() {

    data class Params(
        val beforePostureModel: PostureModel,
        val afterPostureModel: PostureModel,
        val containerSizeF: SizeF,
    )

    override suspend fun run(params: Params): List<ComparisonResult> {

        /**
         * Each photo is looked up through getDirectory first, then getFile.
         */
        val beforeImageFile = filesUseCase.getDirectory(params.beforePostureModel.photoFilename)
            ?: filesUseCase.getFile(params.beforePostureModel.photoFilename)

        /**
         * A missing before photo ends the whole comparison, because unlike the after photo it has
         * no fallback image.
         */
        if (beforeImageFile == null) return emptyList()
        val beforeImageBitmap = getBitmapFromFile(app, beforeImageFile) ?: return emptyList()
        val beforeResult = generatePostureResultUseCase.execute(
            GeneratePostureResultUseCase.Params(
                bitmap = beforeImageBitmap,
                postureModel = params.beforePostureModel,
                false,
            ),
        ).filterIsInstance<ReportItem.AngleItem>()

        val afterImageFile = filesUseCase.getDirectory(params.afterPostureModel.photoFilename)
            ?: filesUseCase.getFile(params.afterPostureModel.photoFilename)
        var afterImageBitmap = afterImageFile?.let { file ->
            getBitmapFromFile(app, file)
        }
        /**
         * The icon fallback applies only when the after model names no photo; a non-blank filename
         * whose file or bitmap could not be loaded returns an empty list.
         */
        if (afterImageBitmap == null) {
            // Without an after photo, fall back to the feature's icon, scaled up
            if (params.afterPostureModel.photoFilename.isNotBlank()) return emptyList()
            val drawableRes = params.afterPostureModel.featureId.featureIconRes() ?: return emptyList()
            afterImageBitmap = getBitmapFromDrawable(app, drawableRes)
                ?.scaleBy(3f)
        }

        /**
         * This can still be null here only if the feature icon drawable could not be decoded.
         */
        if (afterImageBitmap == null) return emptyList()
        val afterResult = generatePostureResultUseCase.execute(
            GeneratePostureResultUseCase.Params(
                bitmap = afterImageBitmap,
                postureModel = params.afterPostureModel,
                false,
            ),
        ).filterIsInstance<ReportItem.AngleItem>()

        /**
         * Flattening before-first and then grouping, which keeps encounter order, puts the first
         * before item at index 0 of each group. Index 1 holds the next item for that headline,
         * which is the after item only when the before report has a single item per headline.
         */
        val beforeAfterResultList = listOf(beforeResult, afterResult).flatten()
        val beforeAfterResultMap = beforeAfterResultList.groupBy { it.headline }
        /**
         * Results come out in the order headlines first appear, starting with the before report's
         * order.
         */
        return buildList {
            beforeAfterResultMap.forEach { (title, angleList) ->
                if (angleList.isEmpty()) return@forEach
                // A headline measured in only one photo skips just this headline.
                val before = angleList.getOrNull(0) ?: return@forEach
                // Example: before yields Neck and Hip but after yields only Neck, so the Hip group
                // has one item and stops here, leaving a single result for Neck.
                val after = angleList.getOrNull(1) ?: return@forEach
                val beforeSnippetBitmap = before.snippetBitmap ?: return@forEach
                val afterSnippetBitmap = after.snippetBitmap ?: return@forEach
                val beforeDescription = before.postureResult.conditionDescription
                val afterDescription = after.postureResult.conditionDescription
                // Each border color comes from that side's own risk label, so the two frames
                // differ when the risk level changed between photos.
                val afterBorderColor = after.riskLabel.riskLabelColorRes().let {
                    ContextCompat.getColor(app, it)
                }
                val beforeBorderColor = before.riskLabel.riskLabelColorRes().let {
                    ContextCompat.getColor(app, it)
                }

                // The target value and margin come from the before result only; the after result
                // contributes just its measured value.
                val chartData = ComparisonLineChartConfig(
                    beforeValue = before.postureResult.value,
                    afterValue = after.postureResult.value,
                    expectedValue = before.postureResult.expectedValue,
                    marginOfAlignment = before.postureResult.marginOfAlignment,
                )

                val result = ComparisonResult(
                    beforeBitmap = beforeSnippetBitmap,
                    afterBitmap = afterSnippetBitmap,
                    bodyPartTitle = title,
                    beforeResultTitle = beforeDescription,
                    afterResultTime = afterDescription,
                    beforeColor = beforeBorderColor,
                    afterColor = afterBorderColor,
                    chartConfig = chartData,
                )

                add(result)
            }
        }
    }
}
