/*
 * Stateless singleton AnalyticsEvent; every report carries just
 * "DynamicEditorRemoveCurrentFrameClick".
 */
package com.dalletec.business.service.analytics

object DynamicEditorRemoveCurrentFrameClickEvent : AnalyticsEvent("DynamicEditorRemoveCurrentFrameClick")
