/*
 * Stateless singleton AnalyticsEvent; every report carries just "ShareImageWithoutDotsClick".
 */
package com.dalletec.business.service.analytics

object ShareImageWithoutDotsClickEvent : AnalyticsEvent("ShareImageWithoutDotsClick")
