/*
 * Defines the analytics event whose fixed name DynamicEditorExportFrameWithDotsClick goes to
 * AnalyticsEvent, with one shared INSTANCE.
 */
package com.dalletec.business.service.analytics;

public final class DynamicEditorExportFrameWithDotsClickEvent extends AnalyticsEvent {
    public static final DynamicEditorExportFrameWithDotsClickEvent INSTANCE = new DynamicEditorExportFrameWithDotsClickEvent();
    public DynamicEditorExportFrameWithDotsClickEvent() {
        super("DynamicEditorExportFrameWithDotsClick");
    }
}
