/*
 * Stateless singleton AnalyticsEvent; every report carries just "PostureEditorCompareClick".
 */
package com.dalletec.business.service.analytics

object PostureEditorCompareClickEvent : AnalyticsEvent("PostureEditorCompareClick")
