/*
 * Turns a posture model and its photo into a flat list of report rows for display. The run loads
 * the feature for the model's featureId and evaluates the model against that feature's stored
 * config. It also crops body-part snippets from the bitmap so that angle rows can carry an image
 * and a point. Each evaluated part becomes a header followed by its foot, angle and segment rows
 * in evaluation order. An optional last pass drops the angle rows that the stored feature flags
 * switch off.
 */
package com.dalletec.business.usecase.posture

import android.content.Context
import android.graphics.Bitmap
import com.dravonor.model3d.DensityUtils
import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.domain.commons.extensions.associateBy
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.PostureResult
import com.dalletec.posture.R
import com.dalletec.business.service.PreferencesService
import app.model.ReportItem
import app.model.ReportItem.AngleItem
import app.model.ReportItem.FeetItem
import app.model.ReportItem.Header
import app.model.ReportItem.SegmentItem

class GeneratePostureResultUseCase(
    private val context: Context,
    private val generatePosturesManagerUseCase: PostureFeatureRepository,
    private val findBodyPartsSnippetsUseCase: BodyPartSnippetGenerator,
    private val prefs: PreferencesService
) : UseCaseV1<GeneratePostureResultUseCase.Params, List<ReportItem>>() {

    /**
     * Input of run: the photo the snippets are cropped from, the model to evaluate, and whether to
     * apply the stored per-variable selection to the output.
     */
    data class Params(
        val bitmap: Bitmap,
        val postureModel: PostureModel,
        val filterResultBySelection: Boolean = false
    )

    override suspend fun run(params: Params): List<ReportItem> {
        val postureFeature = generatePosturesManagerUseCase.getFeature(params.postureModel.featureId)
        val postureConfig = prefs.getPostureConfig(params.postureModel.featureId)
        /**
         * Config is read per featureId, so evaluation uses whatever settings are stored for that
         * feature when run is called.
         */
        val result = postureFeature.evaluate(params.postureModel, postureConfig)

        val bodyPartSnippets = findBodyPartsSnippetsUseCase.createBodyPartSnippets(params.bitmap, params.postureModel)

        /**
         * Snippets are keyed by variableId while angle rows look them up by their dot id, so a row
         * gets a snippet only when those two ids match.
         */
        val snippetsMap = bodyPartSnippets.associateBy { it.variableId }

        val res = result.flatMap { posturePartEvaluation ->
            buildList<ReportItem> {
                // Every part's header gets the same icon, whatever its results are.
                add(Header(posturePartEvaluation.label, R.drawable.ic_laugh))
                posturePartEvaluation.results.forEach { posturePartResult ->
                    when (posturePartResult) {
                        is PostureResult.Foot -> add(
                            FeetItem(
                                posturePartResult.title,
                                posturePartResult.value
                            )
                        )

                        is PostureResult.Angle -> {
                            // A null dotId or a missing snippet gives null here, and the AngleItem
                            // is still added with a null snippetBitmap and snippetPointF.
                            val snippet = snippetsMap[posturePartResult.snippetDotParams?.dotId]

                            AngleItem(
                                title = posturePartResult.title,
                                errorText = context.getString(
                                    R.string.margin_of_alignment_value,
                                    DensityUtils.toDisplayString(posturePartResult.marginOfAlignment)
                                ),
                                postureResult = posturePartResult,
                                snippetBitmap = snippet?.snippetBitmap,
                                snippetPointF = snippet?.pointF,
                                riskLabel = posturePartResult.riskLabel
                            ).also {
                                add(it)
                            }
                        }

                        is PostureResult.Segment -> {
                            val segmentItem =
                                SegmentItem(title = posturePartResult.title, postureResult = posturePartResult)
                            // Only add if the value is not 0.
                            if (posturePartResult.value != 0f) {
                                add(segmentItem)
                            }
                        }
                    }
                }
            }
        }

        return if (params.filterResultBySelection) {
            val selection = prefs.getFeatureFlags(params.postureModel.featureId)
            // Only angle rows can be removed, and only when their variableId maps to false. For
            // example, with selection {knee=false} the knee angle is dropped, while a hip angle
            // with no entry yields null and stays. Headers stay too, even if every angle row under
            // them goes.
            res.filter { (it as? AngleItem)?.postureResult?.variableId?.let { id -> selection[id] } != false }
        } else {
            res
        }
    }
}
