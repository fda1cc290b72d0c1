/*
 * Stateless singleton AnalyticsEvent; every report carries just "PostureEditorSkeleton3DClick".
 */
package com.dalletec.business.service.analytics

object PostureEditorSkeleton3DClickEvent : AnalyticsEvent("PostureEditorSkeleton3DClick")
