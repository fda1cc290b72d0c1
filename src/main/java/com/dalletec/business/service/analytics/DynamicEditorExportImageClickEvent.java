/*
 * AnalyticsEvent whose name is set to "DynamicEditorExportImageClick" at construction. INSTANCE is
 * one shared object, though more can be built.
 */
package com.dalletec.business.service.analytics;

public final class DynamicEditorExportImageClickEvent extends AnalyticsEvent {
    public static final DynamicEditorExportImageClickEvent INSTANCE = new DynamicEditorExportImageClickEvent();

    public DynamicEditorExportImageClickEvent() {
        super("DynamicEditorExportImageClick");
    }
}
