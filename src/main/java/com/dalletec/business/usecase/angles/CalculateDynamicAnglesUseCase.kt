/*
 * Builds angle-over-time series from tracked colour components. For each ColorSelection it picks
 * the ColorComponents whose colour matches and keeps its AngleComponent entries. It computes one
 * angle per entry from that entry's dots, then adds a named series and a 180-minus series. Colours
 * with fewer than two angle components add nothing, and the method returns Success with a list
 * that may be empty.
 */
package com.dalletec.business.usecase.angles

import android.content.Context
import androidx.core.content.ContextCompat
import posture.canvas.ColorComponents
import com.pelrivik.commons.use_case.UseCase
import com.dalletec.domain.dynamic.ColorSelection
import com.dalletec.domain.model.angle.AngleType
import com.dalletec.domain.posture.EvaluateAngleManager
import com.dalletec.domain.posture.component.ComponentType
import com.dalletec.domain.posture.component.dynamic.AngleComponent
import com.dalletec.posture.R
import app.subscription.model.EntryModel
import app.error.Result2
import app.model.AnglesModel
import org.koin.core.context.GlobalContext
import posture2.AngleStructs

class CalculateDynamicAnglesUseCase(
    private val context: Context,
    private val angleStructProvider: AngleStructs
) : UseCase<CalculateDynamicAnglesUseCase.Params, List<AnglesModel>>() {

    data class Params(
        val colorComponentsList: List<ColorComponents>,
        val maxRulerDivisionValue: Int,
        val videoDuration: Long,
    )

    override suspend fun run(params: Params): Result2<List<AnglesModel>> {

        val result = arrayListOf<AnglesModel>()

        ColorSelection.values().forEach { colorSelection ->

            // The colour is resolved with the Koin context for every candidate
            val angleComponents = params.colorComponentsList.find {
                // Colours must match exactly as ints. find takes the first matching
                // ColorComponents, and no match gives an empty list.
                it.colorInt == ContextCompat.getColor(
                    GlobalContext.get().get<Context>(),
                    colorSelection.colorRes
                )
            }?.components?.filter {
                it.type == AngleComponent::class
            }.orEmpty()

            // Two or more angle components are needed, and one or none skips this colour. The
            // count is taken before dots are checked, so the series can still end up with fewer
            // than two entries.
            if (angleComponents.size >= 2) {

                val entries = angleComponents.mapNotNull { componentProgress ->

                    val componentModel = componentProgress.componentModel
                    // ANGLE models with fewer than three dots are dropped, since the angle is
                    // computed from three points.
                    if (componentModel.type == ComponentType.ANGLE
                        && componentModel.dotsPool.size <
                        3
                    ) {
                        return@mapNotNull null
                    }

                    // The x value is the component's progress passed through toLong, which drops
                    // any fractional part.
                    val timestamp = componentProgress.progress.toLong()
                    // Only dots 0, 1 and 2 are used, passed in that order, and any further dots
                    // are ignored.
                    val angleResult = EvaluateAngleManager.computeAngle(
                        componentModel.dotsPool[0].pointF,
                        componentModel.dotsPool[1].pointF,
                        componentModel.dotsPool[2].pointF
                    )

                    val angleValue = angleResult.value
                    return@mapNotNull EntryModel(
                        x = timestamp,
                        value = angleValue
                    )
                }.sortedWith(AngleComparator<EntryModel>())

                // The first angle component alone supplies the metadata that names the whole
                // series.
                angleComponents.firstOrNull()?.componentModel?.apply {

                    // Metadata with no parsable angle type falls back to ISOLATED.
                    val angleType = AngleComponent.run {
                        metadata.parseAngleType()
                    } ?: AngleType.ISOLATED

                    val angleStruct = angleStructProvider.findAngleStruct(angleType)

                    // Without a struct for the angle type, the colour's own name string is used.
                    val angleName = context.getString(
                        angleStruct?.nameRes ?: colorSelection.nameRes
                    )

                    // Each colour adds two series back to back, measured then complementary, with
                    // the same colour and x values. For example, an entry at x 1200 with value 70
                    // also appears as 1200 with 110.
                    result += AnglesModel(
                        name = angleName,
                        colorRes = colorSelection.colorRes,
                        entries = entries
                    )

                    // Complementary angle: 180 degrees minus the measured one
                    result += AnglesModel(
                        name = context.getString(R.string.common_angle_complementary, angleName),
                        colorRes = colorSelection.colorRes,
                        entries = entries.map { entry->
                            EntryModel(entry.x, 180f - entry.value)
                        }
                    )
                }
            }
        }
        return Result2.Success(result)
    }
}
