/*
 * Stateless singleton AnalyticsEvent; every report carries just "LastVideoClick".
 */
package com.dalletec.business.service.analytics

object LastVideoClickEvent : AnalyticsEvent("LastVideoClick")
