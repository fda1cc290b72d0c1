/*
 * Stateless singleton AnalyticsEvent; every report carries just "DidLogout".
 */
package com.dalletec.business.service.analytics

object DidLogoutEvent : AnalyticsEvent("DidLogout")
