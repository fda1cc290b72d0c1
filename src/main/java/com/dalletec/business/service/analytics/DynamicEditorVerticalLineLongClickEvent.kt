/*
 * Stateless singleton AnalyticsEvent; every report carries just
 * "DynamicEditorVerticalLineLongClick".
 */
package com.dalletec.business.service.analytics

object DynamicEditorVerticalLineLongClickEvent : AnalyticsEvent("DynamicEditorVerticalLineLongClick")
