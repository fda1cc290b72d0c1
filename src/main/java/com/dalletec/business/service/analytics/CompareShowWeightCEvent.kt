/*
 * Stateless singleton AnalyticsEvent; every report carries just "CompareShowWeightC".
 */
package com.dalletec.business.service.analytics

object CompareShowWeightCEvent : AnalyticsEvent("CompareShowWeightC")
