/*
 * Event whose name is always "PatientsTabClick". INSTANCE is a ready, shared copy.
 */
package com.dalletec.business.service.analytics;

public final class PatientsTabClickEvent extends AnalyticsEvent {
    public static final PatientsTabClickEvent INSTANCE = new PatientsTabClickEvent();
    public PatientsTabClickEvent() {
        super("PatientsTabClick");
    }
}
