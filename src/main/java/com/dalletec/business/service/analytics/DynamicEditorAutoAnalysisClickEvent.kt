/*
 * Stateless singleton AnalyticsEvent; every report carries just "DynamicEditorAutoAnalysisClick".
 */
package com.dalletec.business.service.analytics

object DynamicEditorAutoAnalysisClickEvent : AnalyticsEvent("DynamicEditorAutoAnalysisClick")
