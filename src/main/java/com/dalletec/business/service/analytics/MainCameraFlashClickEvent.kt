/*
 * Stateless singleton AnalyticsEvent; every report carries just "MainCameraFlashClick".
 */
package com.dalletec.business.service.analytics

object MainCameraFlashClickEvent : AnalyticsEvent("MainCameraFlashClick")
