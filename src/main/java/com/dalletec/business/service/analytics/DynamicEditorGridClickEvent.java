/*
 * Event whose name is always "DynamicEditorGridClick". INSTANCE is the shared, ready-made object.
 */
package com.dalletec.business.service.analytics;

public final class DynamicEditorGridClickEvent extends AnalyticsEvent {
    public static final DynamicEditorGridClickEvent INSTANCE = new DynamicEditorGridClickEvent();
    public DynamicEditorGridClickEvent() {
        super("DynamicEditorGridClick");
    }
}
