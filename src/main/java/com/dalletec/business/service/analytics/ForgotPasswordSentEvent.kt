/*
 * Stateless singleton AnalyticsEvent; every report carries just "ForgotPasswordSent".
 */
package com.dalletec.business.service.analytics

object ForgotPasswordSentEvent : AnalyticsEvent("ForgotPasswordSent")
