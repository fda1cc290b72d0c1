/*
 * Stateless singleton AnalyticsEvent; every report carries just "PostureEditorVerticalLineClick".
 */
package com.dalletec.business.service.analytics

object PostureEditorVerticalLineClickEvent : AnalyticsEvent("PostureEditorVerticalLineClick")
