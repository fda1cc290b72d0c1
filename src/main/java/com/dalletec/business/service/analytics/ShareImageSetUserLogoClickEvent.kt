/*
 * Stateless singleton AnalyticsEvent; every report carries just "ShareImageSetUserLogoClick".
 */
package com.dalletec.business.service.analytics

object ShareImageSetUserLogoClickEvent : AnalyticsEvent("ShareImageSetUserLogoClick")
