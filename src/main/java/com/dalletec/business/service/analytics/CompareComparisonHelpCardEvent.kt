package com.dalletec.business.service.analytics

import com.dalletec.domain.posture.PostureFeatureId

/**
 * The posture type is part of the logged name, e.g. "CompareComparisonHelpCard_ANTERIOR_VIEW".
 */
class CompareComparisonHelpCardEvent(featureId: PostureFeatureId) :
    AnalyticsEvent("CompareComparisonHelpCard_${featureId.name}")
