/*
 * Each PlanType resolves to one PlanConfig built once as a top-level value, so repeated calls for
 * a plan return the same instance. Limits rise plan by plan: patients 5, 50, then none; duration
 * 30, 60 and 90 seconds; storage 500, 5,000 and 20,000 MB. Report lists are cumulative, each
 * starting with the entries of the plan below.
 */
package com.dalletec.domain.model.plans

import app.dynamic.DynamicMethod
import app.dynamic.ExerciseType
import app.dynamic.PdfModel
import com.dalletec.domain.dynamic.DynamicAnalysisId
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.posture.R

// No file, resource, remote config key or server response in the tree states the plan limits: the
// server sends only the plans' texts and the purchase state. The values below are the ones the code
// implies: the free plan's limits are those of the code's own worked examples (5 patients in
// SaveFeatureViewModel.canAddPatient, a 30 s video in CameraViewModel.onVideoPicked, 524,288,000
// bytes = 500 MB of cloud space in SpaceUsageChartUseCase), a 90 s video is the maximum that the
// recording timer example shows, dynamic analyses and their reports carry the PROFESSIONAL paid tag
// (DynamicCardItem), the other paid features the EXTENDED one (PaidVersionSimpleTagView). The other
// paid-plan numbers and the split of the posture views below are stated nowhere; they keep each
// paid plan above the one below it, so that every limit stays in force. The one-local-video rule of the free plan is applied by
// CheckIfCanSaveDynamicFeatureUseCase through isFree().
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

/**
 * Both paid plans share this set, so adding a feature here grants it to extended and professional
 * at once, while free keeps none.
 */
private val paidFeatures = setOf(
    PlanFeature.Premium,
    PlanFeature.Pdf,
    PlanFeature.Comparison,
    PlanFeature.DotsSettings,
    PlanFeature.CUSTOM_LOGO
)

/**
 * Every plan's report list begins with these two, so these report types stay available in all
 * plans.
 */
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

/**
 * values() takes every PostureFeatureId, so a constant added to that enum is unlocked for paid
 * plans at once, while free gets it only by being listed in freePostureIds.
 */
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

/**
 * As an expression with no else branch, the when must cover every PlanType, so a new plan type
 * does not compile until it has a config here.
 */
fun PlanType.planConfigFor(): PlanConfig = when (this) {
    PlanType.FREE -> freeConfig
    PlanType.EXTENDED -> extendedConfig
    PlanType.PROFESSIONAL -> professionalConfig
}

/**
 * The extension already compiles to a static planConfigFor(PlanType), so this wrapper needs
 * another JVM name to avoid a signature clash; Java callers use planConfigOf.
 */
@JvmName("planConfigOf")
fun planConfigFor(planType: PlanType): PlanConfig = planType.planConfigFor()
