/*
 * Stateless singleton AnalyticsEvent; every report carries just "MoreTabClick".
 */
package com.dalletec.business.service.analytics

object MoreTabClickEvent : AnalyticsEvent("MoreTabClick")
