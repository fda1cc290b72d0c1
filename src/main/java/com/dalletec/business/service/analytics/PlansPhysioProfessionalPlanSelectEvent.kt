/*
 * Stateless singleton AnalyticsEvent; every report carries just
 * "PlansPhysioProfessionalPlanSelect".
 */
package com.dalletec.business.service.analytics

object PlansPhysioProfessionalPlanSelectEvent : AnalyticsEvent("PlansPhysioProfessionalPlanSelect")
