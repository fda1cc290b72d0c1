/*
 * Stateless singleton AnalyticsEvent; every report carries just "PostureEditorShowResultClick".
 */
package com.dalletec.business.service.analytics

object PostureEditorShowResultClickEvent : AnalyticsEvent("PostureEditorShowResultClick")
