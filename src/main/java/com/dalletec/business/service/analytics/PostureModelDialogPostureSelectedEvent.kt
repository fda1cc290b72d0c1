/*
 * Stateless singleton AnalyticsEvent; every report carries just
 * "PostureModelDialogPostureSelected".
 */
package com.dalletec.business.service.analytics

object PostureModelDialogPostureSelectedEvent : AnalyticsEvent("PostureModelDialogPostureSelected")
