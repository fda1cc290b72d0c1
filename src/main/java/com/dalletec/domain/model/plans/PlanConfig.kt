package com.dalletec.domain.model.plans

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.dynamic.Named
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.posture.PostureFeatureId

/**
 * What a plan allows. A null maxPatients means no patient limit.
 */
data class PlanConfig(
    @StringRes val nameRes: Int,
    @ColorRes val colorRes: Int,
    val features: Set<PlanFeature>,
    val featureIds: Set<PostureFeatureId>,
    val unlockedAnalysisIds: Set<DynamicAnalysisId>,
    val pdfTypes: List<Named>,
    val maxPatients: Int?,
    val maxDurationSeconds: Long,
    val storageMb: Long
)
