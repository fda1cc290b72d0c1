/*
 * Stateless singleton AnalyticsEvent; every report carries just "PlansChangePeriodClick".
 */
package com.dalletec.business.service.analytics

object PlansChangePeriodClickEvent : AnalyticsEvent("PlansChangePeriodClick")
