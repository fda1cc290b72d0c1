/*
 * Stateless singleton AnalyticsEvent; every report carries just "ShareImageResetLogoClick".
 */
package com.dalletec.business.service.analytics

object ShareImageResetLogoClickEvent : AnalyticsEvent("ShareImageResetLogoClick")
