/*
 * Carries only the name "PatientClick". INSTANCE is its shared object.
 */
package com.dalletec.business.service.analytics;

public final class PatientClickEvent extends AnalyticsEvent {
    public static final PatientClickEvent INSTANCE = new PatientClickEvent();
    public PatientClickEvent() {
        super("PatientClick");
    }
}
