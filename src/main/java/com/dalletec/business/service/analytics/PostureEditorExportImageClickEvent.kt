/*
 * Stateless singleton AnalyticsEvent; every report carries just "PostureEditorExportImageClick".
 */
package com.dalletec.business.service.analytics

object PostureEditorExportImageClickEvent : AnalyticsEvent("PostureEditorExportImageClick")
