/*
 * Stateless singleton AnalyticsEvent; every report carries just "DidLogin".
 */
package com.dalletec.business.service.analytics

object DidLoginEvent : AnalyticsEvent("DidLogin")
