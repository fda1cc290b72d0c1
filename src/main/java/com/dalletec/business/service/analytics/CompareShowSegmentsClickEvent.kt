/*
 * Stateless singleton AnalyticsEvent; every report carries just "CompareShowSegmentsClick".
 */
package com.dalletec.business.service.analytics

object CompareShowSegmentsClickEvent : AnalyticsEvent("CompareShowSegmentsClick")
