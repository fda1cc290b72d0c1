/*
 * Stateless singleton AnalyticsEvent; every report carries just "CompareVerticalLineClick".
 */
package com.dalletec.business.service.analytics

object CompareVerticalLineClickEvent : AnalyticsEvent("CompareVerticalLineClick")
