/*
 * Stateless singleton AnalyticsEvent; every report carries just "MainCameraVerticalLineLongClick".
 */
package com.dalletec.business.service.analytics

object MainCameraVerticalLineLongClickEvent : AnalyticsEvent("MainCameraVerticalLineLongClick")
