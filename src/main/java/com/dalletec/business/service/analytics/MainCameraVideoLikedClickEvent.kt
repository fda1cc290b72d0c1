/*
 * Stateless singleton AnalyticsEvent; every report carries just "MainCameraVideoLikedClick".
 */
package com.dalletec.business.service.analytics

object MainCameraVideoLikedClickEvent : AnalyticsEvent("MainCameraVideoLikedClick")
