/*
 * Stateless singleton AnalyticsEvent; every report carries just "DynamicEditorPoseNetFinish".
 */
package com.dalletec.business.service.analytics

object DynamicEditorPoseNetFinishEvent : AnalyticsEvent("DynamicEditorPoseNetFinish")
