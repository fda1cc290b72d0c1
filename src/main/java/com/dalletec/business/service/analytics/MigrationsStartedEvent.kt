/*
 * Stateless singleton AnalyticsEvent; every report carries just "MigrationsStarted".
 */
package com.dalletec.business.service.analytics

object MigrationsStartedEvent : AnalyticsEvent("MigrationsStarted")
