/*
 * Stateless singleton AnalyticsEvent; every report carries just "MoreSupportClick".
 */
package com.dalletec.business.service.analytics

object MoreSupportClickEvent : AnalyticsEvent("MoreSupportClick")
