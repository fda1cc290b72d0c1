/*
 * Stateless singleton AnalyticsEvent; every report carries just "CompareAverageAnatClick".
 */
package com.dalletec.business.service.analytics

object CompareAverageAnatClickEvent : AnalyticsEvent("CompareAverageAnatClick")
