/*
 * Stateless singleton AnalyticsEvent; every report carries just "DynamicEditorSaveClick".
 */
package com.dalletec.business.service.analytics

object DynamicEditorSaveClickEvent : AnalyticsEvent("DynamicEditorSaveClick")
