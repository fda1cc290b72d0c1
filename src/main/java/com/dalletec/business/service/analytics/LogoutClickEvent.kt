/*
 * Stateless singleton AnalyticsEvent; every report carries just "LogoutClick".
 */
package com.dalletec.business.service.analytics

object LogoutClickEvent : AnalyticsEvent("LogoutClick")
