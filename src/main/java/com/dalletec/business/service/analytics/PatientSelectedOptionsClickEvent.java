/*
 * Carries the constant name "PatientSelectedOptionsClick" and nothing more. INSTANCE offers one
 * reusable, shared object.
 */
package com.dalletec.business.service.analytics;

public final class PatientSelectedOptionsClickEvent extends AnalyticsEvent {
    public static final PatientSelectedOptionsClickEvent INSTANCE = new PatientSelectedOptionsClickEvent();
    public PatientSelectedOptionsClickEvent() {
        super("PatientSelectedOptionsClick");
    }
}
