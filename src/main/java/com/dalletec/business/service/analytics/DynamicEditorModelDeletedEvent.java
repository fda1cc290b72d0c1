/*
 * Event named "DynamicEditorModelDeleted" that carries no other data. INSTANCE is a reusable
 * shared object.
 */
package com.dalletec.business.service.analytics;

public final class DynamicEditorModelDeletedEvent extends AnalyticsEvent {
    public static final DynamicEditorModelDeletedEvent INSTANCE = new DynamicEditorModelDeletedEvent();
    public DynamicEditorModelDeletedEvent() {
        super("DynamicEditorModelDeleted");
    }
}
