/*
 * Event fixed to "ExportPdfSeeModelClick" that carries no payload. Callers can reuse the INSTANCE
 * singleton.
 */
package com.dalletec.business.service.analytics;

public final class ExportPdfSeeModelClickEvent extends AnalyticsEvent {
    public static final ExportPdfSeeModelClickEvent INSTANCE = new ExportPdfSeeModelClickEvent();
    public ExportPdfSeeModelClickEvent() {
        super("ExportPdfSeeModelClick");
    }
}
