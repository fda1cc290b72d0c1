/*
 * Defines the analytics event named NewPatientClick, exposed as a shared INSTANCE.
 */
package com.dalletec.business.service.analytics;

public final class NewPatientClickEvent extends AnalyticsEvent {
    public static final NewPatientClickEvent INSTANCE = new NewPatientClickEvent();
    public NewPatientClickEvent() {
        super("NewPatientClick");
    }
}
