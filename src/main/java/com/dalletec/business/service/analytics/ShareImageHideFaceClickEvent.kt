/*
 * Stateless singleton AnalyticsEvent; every report carries just "ShareImageHideFaceClick".
 */
package com.dalletec.business.service.analytics

object ShareImageHideFaceClickEvent : AnalyticsEvent("ShareImageHideFaceClick")
