/*
 * Stateless singleton AnalyticsEvent; every report carries just "DynamicEditorSwapClick".
 */
package com.dalletec.business.service.analytics

object DynamicEditorSwapClickEvent : AnalyticsEvent("DynamicEditorSwapClick")
