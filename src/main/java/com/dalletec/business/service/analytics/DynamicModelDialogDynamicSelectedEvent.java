/*
 * Defines the analytics event whose fixed name DynamicModelDialogDynamicSelected goes to
 * AnalyticsEvent, with one shared INSTANCE.
 */
package com.dalletec.business.service.analytics;

public final class DynamicModelDialogDynamicSelectedEvent extends AnalyticsEvent {
    public static final DynamicModelDialogDynamicSelectedEvent INSTANCE = new DynamicModelDialogDynamicSelectedEvent();
    public DynamicModelDialogDynamicSelectedEvent() {
        super("DynamicModelDialogDynamicSelected");
    }
}
