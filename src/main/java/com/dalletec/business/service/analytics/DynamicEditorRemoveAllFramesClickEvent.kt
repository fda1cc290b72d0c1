/*
 * Stateless singleton AnalyticsEvent; every report carries just
 * "DynamicEditorRemoveAllFramesClick".
 */
package com.dalletec.business.service.analytics

object DynamicEditorRemoveAllFramesClickEvent : AnalyticsEvent("DynamicEditorRemoveAllFramesClick")
