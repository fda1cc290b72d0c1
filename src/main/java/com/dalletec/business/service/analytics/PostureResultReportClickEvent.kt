/*
 * Stateless singleton AnalyticsEvent; every report carries just "PostureResultReportClick".
 */
package com.dalletec.business.service.analytics

object PostureResultReportClickEvent : AnalyticsEvent("PostureResultReportClick")
