/*
 * Defines the analytics event named DynamicEditorExportGifClick, exposed as a shared INSTANCE
 * built once at class load.
 */
package com.dalletec.business.service.analytics;

public final class DynamicEditorExportGifClickEvent extends AnalyticsEvent {
    public static final DynamicEditorExportGifClickEvent INSTANCE = new DynamicEditorExportGifClickEvent();
    public DynamicEditorExportGifClickEvent() {
        super("DynamicEditorExportGifClick");
    }
}
