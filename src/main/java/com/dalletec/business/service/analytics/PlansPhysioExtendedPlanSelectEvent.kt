/*
 * Stateless singleton AnalyticsEvent; every report carries just "PlansPhysioExtendedPlanSelect".
 */
package com.dalletec.business.service.analytics

object PlansPhysioExtendedPlanSelectEvent : AnalyticsEvent("PlansPhysioExtendedPlanSelect")
