/*
 * Stateless singleton AnalyticsEvent; every report carries just "ExportPdfSharePdfClick".
 */
package com.dalletec.business.service.analytics

object ExportPdfSharePdfClickEvent : AnalyticsEvent("ExportPdfSharePdfClick")
