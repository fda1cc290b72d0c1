/*
 * Constant-name event "DynamicEditorExportVideoClick". INSTANCE is a shared object, though the
 * public constructor also permits fresh copies.
 */
package com.dalletec.business.service.analytics;

public final class DynamicEditorExportVideoClickEvent extends AnalyticsEvent {
    public static final DynamicEditorExportVideoClickEvent INSTANCE = new DynamicEditorExportVideoClickEvent();
    public DynamicEditorExportVideoClickEvent() {
        super("DynamicEditorExportVideoClick");
    }
}
