/*
 * Stateless singleton AnalyticsEvent; every report carries just "HomeTabClick".
 */
package com.dalletec.business.service.analytics

object HomeTabClickEvent : AnalyticsEvent("HomeTabClick")
