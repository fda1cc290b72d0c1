/*
 * Stateless singleton AnalyticsEvent; every report carries just "ForgotPasswordClick".
 */
package com.dalletec.business.service.analytics

object ForgotPasswordClickEvent : AnalyticsEvent("ForgotPasswordClick")
