/*
 * Stateless singleton AnalyticsEvent; every report carries just "GoniometerResetOffsetClick".
 */
package com.dalletec.business.service.analytics

object GoniometerResetOffsetClickEvent : AnalyticsEvent("GoniometerResetOffsetClick")
