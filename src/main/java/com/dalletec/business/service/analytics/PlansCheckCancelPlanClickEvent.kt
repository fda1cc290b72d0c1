/*
 * Stateless singleton AnalyticsEvent; every report carries just "PlansCheckCancelPlanClick".
 */
package com.dalletec.business.service.analytics

object PlansCheckCancelPlanClickEvent : AnalyticsEvent("PlansCheckCancelPlanClick")
