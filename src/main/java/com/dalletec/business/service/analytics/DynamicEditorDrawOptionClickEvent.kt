/*
 * Stateless singleton AnalyticsEvent; every report carries just "DynamicEditorDrawOptionClick".
 */
package com.dalletec.business.service.analytics

object DynamicEditorDrawOptionClickEvent : AnalyticsEvent("DynamicEditorDrawOptionClick")
