/*
 * Stateless singleton AnalyticsEvent; every report carries just "PostureEditorDeletePostureClick".
 */
package com.dalletec.business.service.analytics

object PostureEditorDeletePostureClickEvent : AnalyticsEvent("PostureEditorDeletePostureClick")
