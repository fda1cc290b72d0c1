/*
 * Stateless singleton AnalyticsEvent; every report carries just "DynamicEditorChangeSpeedClick".
 */
package com.dalletec.business.service.analytics

object DynamicEditorChangeSpeedClickEvent : AnalyticsEvent("DynamicEditorChangeSpeedClick")
