/*
 * Stateless singleton AnalyticsEvent; every report carries just "CompareVerticalLineLongClick".
 */
package com.dalletec.business.service.analytics

object CompareVerticalLineLongClickEvent : AnalyticsEvent("CompareVerticalLineLongClick")
