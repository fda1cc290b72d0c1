/*
 * Stateless singleton AnalyticsEvent; every report carries just "PostureEditorShowRisksClick".
 */
package com.dalletec.business.service.analytics

object PostureEditorShowRisksClickEvent : AnalyticsEvent("PostureEditorShowRisksClick")
