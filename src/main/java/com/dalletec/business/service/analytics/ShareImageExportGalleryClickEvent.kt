/*
 * Stateless singleton AnalyticsEvent; every report carries just "ShareImageExportGalleryClick".
 */
package com.dalletec.business.service.analytics

object ShareImageExportGalleryClickEvent : AnalyticsEvent("ShareImageExportGalleryClick")
