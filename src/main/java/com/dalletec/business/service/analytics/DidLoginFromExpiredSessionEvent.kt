/*
 * Stateless singleton AnalyticsEvent; every report carries just "DidLoginFromExpiredSession".
 */
package com.dalletec.business.service.analytics

object DidLoginFromExpiredSessionEvent : AnalyticsEvent("DidLoginFromExpiredSession")
