/*
 * Stateless singleton AnalyticsEvent; every report carries just
 * "PostureEditorVerticalLineLongClick".
 */
package com.dalletec.business.service.analytics

object PostureEditorVerticalLineLongClickEvent : AnalyticsEvent("PostureEditorVerticalLineLongClick")
