/*
 * Stateless singleton AnalyticsEvent; every report carries just "PostureEditorChangeModelClick".
 */
package com.dalletec.business.service.analytics

object PostureEditorChangeModelClickEvent : AnalyticsEvent("PostureEditorChangeModelClick")
