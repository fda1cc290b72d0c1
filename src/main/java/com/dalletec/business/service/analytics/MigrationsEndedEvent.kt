/*
 * Stateless singleton AnalyticsEvent; every report carries just "MigrationsEnded".
 */
package com.dalletec.business.service.analytics

object MigrationsEndedEvent : AnalyticsEvent("MigrationsEnded")
