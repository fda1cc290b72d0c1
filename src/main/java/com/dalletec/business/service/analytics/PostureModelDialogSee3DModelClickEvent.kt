/*
 * Stateless singleton AnalyticsEvent; every report carries just
 * "PostureModelDialogSee3DModelClick".
 */
package com.dalletec.business.service.analytics

object PostureModelDialogSee3DModelClickEvent : AnalyticsEvent("PostureModelDialogSee3DModelClick")
