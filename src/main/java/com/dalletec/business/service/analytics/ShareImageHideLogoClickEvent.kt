/*
 * Stateless singleton AnalyticsEvent; every report carries just "ShareImageHideLogoClick".
 */
package com.dalletec.business.service.analytics

object ShareImageHideLogoClickEvent : AnalyticsEvent("ShareImageHideLogoClick")
