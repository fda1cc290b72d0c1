/*
 * Stateless singleton AnalyticsEvent; every report carries just "NewAccountCreated".
 */
package com.dalletec.business.service.analytics

object NewAccountCreatedEvent : AnalyticsEvent("NewAccountCreated")
