/*
 * Stateless singleton AnalyticsEvent; every report carries just "MainSettingsClick".
 */
package com.dalletec.business.service.analytics

object MainSettingsClickEvent : AnalyticsEvent("MainSettingsClick")
