/*
 * Stateless singleton AnalyticsEvent; every report carries just "PostureEditor3DModelClick".
 */
package com.dalletec.business.service.analytics

object PostureEditor3DModelClickEvent : AnalyticsEvent("PostureEditor3DModelClick")
