/*
 * Stateless singleton AnalyticsEvent; every report carries just "MainCameraClick".
 */
package com.dalletec.business.service.analytics

object MainCameraClickEvent : AnalyticsEvent("MainCameraClick")
