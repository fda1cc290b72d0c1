package com.dalletec.domain.model.plans

import app.dynamic.DynamicMethod
import app.dynamic.ExerciseType
import app.dynamic.PdfModel
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.posture.R

// The free plan has the standing views, the free mode and the goniometer; sitting views are paid.
private val freePostureIds = setOf(
    PostureFeatureId.ANTERIOR_VIEW,
    PostureFeatureId.ANTERIOR_VIEW_V2,
    PostureFeatureId.POSTERIOR_VIEW,
    PostureFeatureId.POSTERIOR_VIEW_V2,
    PostureFeatureId.LEFT_SIDE_VIEW,
    PostureFeatureId.LEFT_SIDE_VIEW_V2,
    PostureFeatureId.RIGHT_SIDE_VIEW,
    PostureFeatureId.RIGHT_SIDE_VIEW_V2,
    PostureFeatureId.FREE_MODE,
    PostureFeatureId.PHOTO_GONIOMETER
)

private val paidFeatures = setOf(
    PlanFeature.Premium,
    PlanFeature.Pdf,
    PlanFeature.Comparison,
    PlanFeature.DotsSettings,
    PlanFeature.CUSTOM_LOGO
)

private val freePdfTypes = listOf(PdfModel.SimplePdfModel, ExerciseType.ExercisesSimple)

private val posturePdfTypes = freePdfTypes + listOf(PdfModel.PrimePdfModel, PdfModel.PrimeV2PdfModel)

private val freeConfig = PlanConfig(
    nameRes = R.string.plan_free,
    colorRes = R.color.colorPrimaryDark,
    features = emptySet(),
    featureIds = freePostureIds,
    unlockedAnalysisIds = emptySet(),
    pdfTypes = freePdfTypes,
    maxPatients = 5,
    maxDurationSeconds = 30,
    storageMb = 500
)

private val extendedConfig = PlanConfig(
    nameRes = R.string.plan_extended,
    colorRes = R.color.md_orange_500,
    features = paidFeatures,
    featureIds = PostureFeatureId.values().toSet(),
    unlockedAnalysisIds = emptySet(),
    pdfTypes = posturePdfTypes,
    maxPatients = 50,
    maxDurationSeconds = 60,
    storageMb = 5_000
)

// Only the professional plan unlocks the dynamic analyses and their reports.
private val professionalConfig = PlanConfig(
    nameRes = R.string.plan_professional,
    colorRes = R.color.md_black_1000,
    features = paidFeatures,
    featureIds = PostureFeatureId.values().toSet(),
    unlockedAnalysisIds = DynamicAnalysisId.values().toSet(),
    pdfTypes = posturePdfTypes + listOf(
        DynamicMethod.Jump,
        DynamicMethod.Squat,
        DynamicMethod.SteppedMarch,
        DynamicMethod.Running
    ),
    maxPatients = null,
    maxDurationSeconds = 90,
    storageMb = 20_000
)

fun PlanType.planConfigFor(): PlanConfig = when (this) {
    PlanType.FREE -> freeConfig
    PlanType.EXTENDED -> extendedConfig
    PlanType.PROFESSIONAL -> professionalConfig
}

@JvmName("planConfigOf")
fun planConfigFor(planType: PlanType): PlanConfig = planType.planConfigFor()
