/*
 * Stateless singleton AnalyticsEvent; every report carries just "PostureEditorShowDotNamesClick".
 */
package com.dalletec.business.service.analytics

object PostureEditorShowDotNamesClickEvent : AnalyticsEvent("PostureEditorShowDotNamesClick")
