/*
 * Stateless singleton AnalyticsEvent; every report carries just "CompareRiskValueClick".
 */
package com.dalletec.business.service.analytics

object CompareRiskValueClickEvent : AnalyticsEvent("CompareRiskValueClick")
