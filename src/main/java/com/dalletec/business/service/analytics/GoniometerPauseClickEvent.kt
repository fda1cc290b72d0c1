/*
 * Stateless singleton AnalyticsEvent; every report carries just "GoniometerPauseClick".
 */
package com.dalletec.business.service.analytics

object GoniometerPauseClickEvent : AnalyticsEvent("GoniometerPauseClick")
