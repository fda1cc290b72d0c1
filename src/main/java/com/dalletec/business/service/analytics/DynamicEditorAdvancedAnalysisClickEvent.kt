/*
 * Stateless singleton AnalyticsEvent; every report carries just
 * "DynamicEditorAdvancedAnalysisClick".
 */
package com.dalletec.business.service.analytics

object DynamicEditorAdvancedAnalysisClickEvent : AnalyticsEvent("DynamicEditorAdvancedAnalysisClick")
