/*
 * Stateless singleton AnalyticsEvent; every report carries just "GoniometerSetOffsetClick".
 */
package com.dalletec.business.service.analytics

object GoniometerSetOffsetClickEvent : AnalyticsEvent("GoniometerSetOffsetClick")
