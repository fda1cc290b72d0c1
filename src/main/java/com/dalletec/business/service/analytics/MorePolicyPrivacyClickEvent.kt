/*
 * Stateless singleton AnalyticsEvent; every report carries just "MorePolicyPrivacyClick".
 */
package com.dalletec.business.service.analytics

object MorePolicyPrivacyClickEvent : AnalyticsEvent("MorePolicyPrivacyClick")
