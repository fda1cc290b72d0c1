/*
 * Stateless singleton AnalyticsEvent; every report carries just "ShareImageUserLogoSelected".
 */
package com.dalletec.business.service.analytics

object ShareImageUserLogoSelectedEvent : AnalyticsEvent("ShareImageUserLogoSelected")
