/*
 * Stateless singleton AnalyticsEvent; every report carries just "DynamicEditorPlayClick".
 */
package com.dalletec.business.service.analytics

object DynamicEditorPlayClickEvent : AnalyticsEvent("DynamicEditorPlayClick")
