/*
 * Stateless singleton AnalyticsEvent; every report carries just "DynamicEditorDeleteClick".
 */
package com.dalletec.business.service.analytics

object DynamicEditorDeleteClickEvent : AnalyticsEvent("DynamicEditorDeleteClick")
