/*
 * Stateless singleton AnalyticsEvent; every report carries just "DynamicEditorVerticalLineClick".
 */
package com.dalletec.business.service.analytics

object DynamicEditorVerticalLineClickEvent : AnalyticsEvent("DynamicEditorVerticalLineClick")
