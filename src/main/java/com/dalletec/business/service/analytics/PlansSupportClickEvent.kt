/*
 * Stateless singleton AnalyticsEvent; every report carries just "PlansSupportClick".
 */
package com.dalletec.business.service.analytics

object PlansSupportClickEvent : AnalyticsEvent("PlansSupportClick")
