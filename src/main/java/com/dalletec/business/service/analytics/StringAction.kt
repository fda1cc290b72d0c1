/*
 * Wraps any string as an AnalyticsEvent by passing it to the base constructor.
 */
package com.dalletec.business.service.analytics

class StringAction(action: String): AnalyticsEvent(action)
