/*
 * AnalyticsEvent named "PatientOptionDeleteClick" with no payload. INSTANCE is a single reusable
 * object, though more can be made.
 */
package com.dalletec.business.service.analytics;

public final class PatientOptionDeleteClickEvent extends AnalyticsEvent {
    public static final PatientOptionDeleteClickEvent INSTANCE = new PatientOptionDeleteClickEvent();
    public PatientOptionDeleteClickEvent() {
        super("PatientOptionDeleteClick");
    }
}
