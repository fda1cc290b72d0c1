/*
 * Fixed-name event "PatientOptionExportPdfClick" that carries nothing else. INSTANCE lets callers
 * reuse one object.
 */
package com.dalletec.business.service.analytics;

public final class PatientOptionExportPdfClickEvent extends AnalyticsEvent {
    public static final PatientOptionExportPdfClickEvent INSTANCE = new PatientOptionExportPdfClickEvent();
    public PatientOptionExportPdfClickEvent() {
        super("PatientOptionExportPdfClick");
    }
}
