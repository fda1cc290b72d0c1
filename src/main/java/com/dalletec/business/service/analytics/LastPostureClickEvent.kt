/*
 * Stateless singleton AnalyticsEvent; every report carries just "LastPostureClick".
 */
package com.dalletec.business.service.analytics

object LastPostureClickEvent : AnalyticsEvent("LastPostureClick")
