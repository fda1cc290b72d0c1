/*
 * Stateless singleton AnalyticsEvent; every report carries just
 * "PlansPhysioExtendedAnnualPlanSelect".
 */
package com.dalletec.business.service.analytics

object PlansPhysioExtendedAnnualPlanSelectEvent : AnalyticsEvent("PlansPhysioExtendedAnnualPlanSelect")
