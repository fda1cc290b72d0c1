/*
 * Stateless singleton AnalyticsEvent; every report carries just "MyProgressTabClick".
 */
package com.dalletec.business.service.analytics

object MyProgressTabClickEvent : AnalyticsEvent("MyProgressTabClick")
