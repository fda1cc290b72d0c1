/*
 * Event whose name is always "PatientOptionEditInfoClick". INSTANCE gives a ready object that
 * every caller can share.
 */
package com.dalletec.business.service.analytics;

public final class PatientOptionEditInfoClickEvent extends AnalyticsEvent {
    public static final PatientOptionEditInfoClickEvent INSTANCE = new PatientOptionEditInfoClickEvent();
    public PatientOptionEditInfoClickEvent() {
        super("PatientOptionEditInfoClick");
    }
}
