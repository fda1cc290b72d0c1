/*
 * Stateless singleton AnalyticsEvent; every report carries just "PostureEditorShowSegmentsClick".
 */
package com.dalletec.business.service.analytics

object PostureEditorShowSegmentsClickEvent : AnalyticsEvent("PostureEditorShowSegmentsClick")
