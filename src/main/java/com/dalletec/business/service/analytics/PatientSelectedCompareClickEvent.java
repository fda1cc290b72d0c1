/*
 * AnalyticsEvent fixed to "PatientSelectedCompareClick". INSTANCE is a shared copy, though the
 * public constructor allows additional ones.
 */
package com.dalletec.business.service.analytics;

public final class PatientSelectedCompareClickEvent extends AnalyticsEvent {
    public static final PatientSelectedCompareClickEvent INSTANCE = new PatientSelectedCompareClickEvent();
    public PatientSelectedCompareClickEvent() {
        super("PatientSelectedCompareClick");
    }
}
