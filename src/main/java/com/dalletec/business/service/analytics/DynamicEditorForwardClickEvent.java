/*
 * AnalyticsEvent fixed to "DynamicEditorForwardClick". Reuse INSTANCE rather than constructing
 * identical events.
 */
package com.dalletec.business.service.analytics;

public final class DynamicEditorForwardClickEvent extends AnalyticsEvent {
    public static final DynamicEditorForwardClickEvent INSTANCE = new DynamicEditorForwardClickEvent();
    public DynamicEditorForwardClickEvent() {
        super("DynamicEditorForwardClick");
    }
}
