/*
 * Event named "DynamicEditorExportImageToPostureClick". It carries nothing beyond that name, and
 * INSTANCE gives callers a shared object to pass.
 */
package com.dalletec.business.service.analytics;

public final class DynamicEditorExportImageToPostureClickEvent extends AnalyticsEvent {
    public static final DynamicEditorExportImageToPostureClickEvent INSTANCE = new DynamicEditorExportImageToPostureClickEvent();
    public DynamicEditorExportImageToPostureClickEvent() {
        super("DynamicEditorExportImageToPostureClick");
    }
}
