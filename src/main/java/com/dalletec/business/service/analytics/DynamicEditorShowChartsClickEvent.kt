/*
 * Stateless singleton AnalyticsEvent; every report carries just "DynamicEditorShowChartsClick".
 */
package com.dalletec.business.service.analytics

object DynamicEditorShowChartsClickEvent : AnalyticsEvent("DynamicEditorShowChartsClick")
