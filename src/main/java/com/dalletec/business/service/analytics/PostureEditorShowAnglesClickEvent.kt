/*
 * Stateless singleton AnalyticsEvent; every report carries just "PostureEditorShowAnglesClick".
 */
package com.dalletec.business.service.analytics

object PostureEditorShowAnglesClickEvent : AnalyticsEvent("PostureEditorShowAnglesClick")
