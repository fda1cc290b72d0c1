/*
 * Stateless singleton AnalyticsEvent; every report carries just "PostureResultSelectResultClick".
 */
package com.dalletec.business.service.analytics

object PostureResultSelectResultClickEvent : AnalyticsEvent("PostureResultSelectResultClick")
