/*
 * Event named "PatientSelectedExportPdfClick" that adds no fields. INSTANCE is the shared object,
 * so callers need not allocate fresh events.
 */
package com.dalletec.business.service.analytics;

public final class PatientSelectedExportPdfClickEvent extends AnalyticsEvent {
    public static final PatientSelectedExportPdfClickEvent INSTANCE = new PatientSelectedExportPdfClickEvent();
    public PatientSelectedExportPdfClickEvent() {
        super("PatientSelectedExportPdfClick");
    }
}
