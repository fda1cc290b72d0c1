/*
 * Fixed-name event "DynamicEditorModelSaved". INSTANCE gives one shared object to pass around.
 */
package com.dalletec.business.service.analytics;

public final class DynamicEditorModelSavedEvent extends AnalyticsEvent {
    public static final DynamicEditorModelSavedEvent INSTANCE = new DynamicEditorModelSavedEvent();
    public DynamicEditorModelSavedEvent() {
        super("DynamicEditorModelSaved");
    }
}
