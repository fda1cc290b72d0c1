/*
 * Stateless singleton AnalyticsEvent; every report carries just "MainCameraAlignmentEngineClick".
 */
package com.dalletec.business.service.analytics

object MainCameraAlignmentEngineClickEvent : AnalyticsEvent("MainCameraAlignmentEngineClick")
