/*
 * Stateless singleton AnalyticsEvent; every report carries just "DynamicEditorBackwardClick".
 */
package com.dalletec.business.service.analytics

object DynamicEditorBackwardClickEvent : AnalyticsEvent("DynamicEditorBackwardClick")
