/*
 * Stateless singleton AnalyticsEvent; every report carries just
 * "PostureResultEditMarginAlignmentClick".
 */
package com.dalletec.business.service.analytics

object PostureResultEditMarginAlignmentClickEvent : AnalyticsEvent("PostureResultEditMarginAlignmentClick")
