/*
 * Stateless singleton AnalyticsEvent; every report carries just "DynamicEditorPreviousStateClick".
 */
package com.dalletec.business.service.analytics

object DynamicEditorPreviousStateClickEvent : AnalyticsEvent("DynamicEditorPreviousStateClick")
