/*
 * Stateless singleton AnalyticsEvent; every report carries just "CreateNewAccountClick".
 */
package com.dalletec.business.service.analytics

object CreateNewAccountClickEvent : AnalyticsEvent("CreateNewAccountClick")
