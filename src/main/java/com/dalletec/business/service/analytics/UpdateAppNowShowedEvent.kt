/*
 * Stateless singleton AnalyticsEvent; every report carries just "UpdateAppNowShowed".
 */
package com.dalletec.business.service.analytics

object UpdateAppNowShowedEvent : AnalyticsEvent("UpdateAppNowShowed")
