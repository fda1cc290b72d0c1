/*
 * Stateless singleton AnalyticsEvent; every report carries just "ShareImageExportClick".
 */
package com.dalletec.business.service.analytics

object ShareImageExportClickEvent : AnalyticsEvent("ShareImageExportClick")
