/*
 * Stateless singleton AnalyticsEvent; every report carries just "PostureEditorDotSettingsClick".
 */
package com.dalletec.business.service.analytics

object PostureEditorDotSettingsClickEvent : AnalyticsEvent("PostureEditorDotSettingsClick")
