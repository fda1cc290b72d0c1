/*
 * AnalyticsEvent with the fixed name "PatientSelectedPostureOpened". INSTANCE is a single shared
 * object, though others can be constructed.
 */
package com.dalletec.business.service.analytics;

public final class PatientSelectedPostureOpenedEvent extends AnalyticsEvent {
    public static final PatientSelectedPostureOpenedEvent INSTANCE = new PatientSelectedPostureOpenedEvent();
    public PatientSelectedPostureOpenedEvent() {
        super("PatientSelectedPostureOpened");
    }
}
