/*
 * Stateless singleton AnalyticsEvent; every report carries just "MainCameraVideoModeClick".
 */
package com.dalletec.business.service.analytics

object MainCameraVideoModeClickEvent : AnalyticsEvent("MainCameraVideoModeClick")
