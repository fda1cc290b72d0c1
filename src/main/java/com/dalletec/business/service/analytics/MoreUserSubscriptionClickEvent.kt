/*
 * Stateless singleton AnalyticsEvent; every report carries just "MoreUserSubscriptionClick".
 */
package com.dalletec.business.service.analytics

object MoreUserSubscriptionClickEvent : AnalyticsEvent("MoreUserSubscriptionClick")
