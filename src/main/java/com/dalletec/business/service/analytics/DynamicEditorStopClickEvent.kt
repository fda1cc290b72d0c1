/*
 * Stateless singleton AnalyticsEvent; every report carries just "DynamicEditorStopClick".
 */
package com.dalletec.business.service.analytics

object DynamicEditorStopClickEvent : AnalyticsEvent("DynamicEditorStopClick")
