/*
 * Stateless singleton AnalyticsEvent; every report carries just "MoreTermsAndConditionsClick".
 */
package com.dalletec.business.service.analytics

object MoreTermsAndConditionsClickEvent : AnalyticsEvent("MoreTermsAndConditionsClick")
