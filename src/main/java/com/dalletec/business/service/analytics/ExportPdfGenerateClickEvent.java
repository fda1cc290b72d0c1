/*
 * Constant-name event "ExportPdfGenerateClick" with no other state. INSTANCE offers one reusable
 * object.
 */
package com.dalletec.business.service.analytics;

public final class ExportPdfGenerateClickEvent extends AnalyticsEvent {
    public static final ExportPdfGenerateClickEvent INSTANCE = new ExportPdfGenerateClickEvent();
    public ExportPdfGenerateClickEvent() {
        super("ExportPdfGenerateClick");
    }
}
