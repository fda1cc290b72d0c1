/*
 * Stateless singleton AnalyticsEvent; every report carries just "PlansCheckGooglePlayClick".
 */
package com.dalletec.business.service.analytics

object PlansCheckGooglePlayClickEvent : AnalyticsEvent("PlansCheckGooglePlayClick")
