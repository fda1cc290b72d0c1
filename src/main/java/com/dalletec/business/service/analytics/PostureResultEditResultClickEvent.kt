/*
 * Stateless singleton AnalyticsEvent; every report carries just "PostureResultEditResultClick".
 */
package com.dalletec.business.service.analytics

object PostureResultEditResultClickEvent : AnalyticsEvent("PostureResultEditResultClick")
