/*
 * Converts a stored dynamic model record into the domain DynamicModel and fills a missing measure
 * or deleted flag with a zero or false default. Each stored section becomes a PositionData. Its
 * components are copied field by field, and its analysis metadata entries are rebuilt into
 * per-analysis state objects. toAppMetadata at the bottom turns each stored metadata entry into
 * ComponentParams, and the analysis branches then read values from it by key.
 */
package com.dalletec.business.usecase.dynamic

import android.graphics.PointF
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.dynamic.analysis.leap.LeapState
import com.dalletec.domain.dynamic.analysis.squat.SquatState
import com.dalletec.domain.dynamic.analysis.stepped_march.SteppedMarchState
import com.dalletec.domain.posture.SegmentsMeasure
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.domain.posture.dynamic.DynamicModel
import params.ComponentParams
import posture.canvas.PositionData
import dynamicmodel.DynamicModel2
import storage.StoredAppMetadata

/**
 * A null measure gives a segment measure with two default points and a scale of 0. A null
 * analysisMetadata list gives an empty analysis list.
 */
fun DynamicModel2.toDynamicModel(): DynamicModel {
    return DynamicModel(
        id = id,
        deleted = isDeleted() ?: false,
        displayName = name,
        containerSize = size,
        videoFilename = videoPath,
        patientId = patientId,
        segmentMeasure = SegmentsMeasure(
            firstDot = measure?.firstDot ?: PointF(),
            secondDot = measure?.secondDot ?: PointF(),
            centimetersPerPixel = measure?.centimetersPerPixel ?: 0.0f,
        ),
        positionDataModelList = sections.map { section ->
            PositionData(
                position = section.position,
                components = section.components.map { component ->
                    ComponentModel(
                        dotsPool = component.positions,
                        type = component.type,
                        colorInt = component.color,
                        metadata = component.params?.toAppMetadata(),
                        name = component.text,
                    )
                },
                analysis = section.analysisMetadata?.mapNotNull { metadata ->
                    // Entries without a known analysis id are skipped
                    val analysisId = metadata.toAppMetadata().getString("ANALYSIS_ID")?.let {
                        DynamicAnalysisId.fromString(it)
                    } ?: return@mapNotNull null

                    // This when is used as a value and has no else branch, so any new
                    // DynamicAnalysisId value needs a branch here.
                    when (analysisId) {
                        // SQUAT_SELECTED must match a SquatChange enum name exactly. A missing or
                        // unmatched name leaves squat null instead of failing.
                        DynamicAnalysisId.SQUAT -> SquatState(
                            squat = metadata.toAppMetadata().getString("SQUAT_SELECTED")?.let { selected ->
                                SquatState.SquatChange.values().firstOrNull { it.name == selected }
                            },
                        )

                        // Each missing flag counts as unchecked.
                        DynamicAnalysisId.LEAP -> LeapState(
                            takeOffChecked = metadata.toAppMetadata().booleans["TAKE_OFF_CHECKED"] ?: false,
                            landingChecked = metadata.toAppMetadata().booleans["LANDING_CHECKED"] ?: false,
                        )

                        // Stepped march and running share one state type, which is restored from
                        // the whole params object rather than from single keys.
                        DynamicAnalysisId.STEPPED_MARCH, DynamicAnalysisId.RUNNING -> SteppedMarchState.restore(metadata.toAppMetadata())
                    }
                } ?: emptyList(),
            )
        },
        maxRulerProgress = maxRulerProgress,
        dateCreated = dateCreated,
        dateUpdated = dateUpdated,
    )
}

/**
 * The stored flags map becomes the booleans field, and the other three maps keep their names.
 */
fun StoredAppMetadata.toAppMetadata(): ComponentParams {
    return ComponentParams(
        strings = strings.toMap(),
        ints = ints.toMap(),
        floats = floats.toMap(),
        booleans = flags.toMap(),
    )
}
