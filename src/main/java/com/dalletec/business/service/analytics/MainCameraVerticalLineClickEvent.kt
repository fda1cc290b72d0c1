/*
 * Stateless singleton AnalyticsEvent; every report carries just "MainCameraVerticalLineClick".
 */
package com.dalletec.business.service.analytics

object MainCameraVerticalLineClickEvent : AnalyticsEvent("MainCameraVerticalLineClick")
