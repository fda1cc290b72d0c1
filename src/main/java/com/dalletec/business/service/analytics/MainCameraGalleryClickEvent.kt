/*
 * Stateless singleton AnalyticsEvent; every report carries just "MainCameraGalleryClick".
 */
package com.dalletec.business.service.analytics

object MainCameraGalleryClickEvent : AnalyticsEvent("MainCameraGalleryClick")
