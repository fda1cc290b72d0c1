/*
 * Defines the analytics event named NewAccountCreatedFromGoogle, exposed as a shared INSTANCE
 * built once at class load.
 */
package com.dalletec.business.service.analytics;

public final class NewAccountCreatedFromGoogleEvent extends AnalyticsEvent {
    public static final NewAccountCreatedFromGoogleEvent INSTANCE = new NewAccountCreatedFromGoogleEvent();
    public NewAccountCreatedFromGoogleEvent() {
        super("NewAccountCreatedFromGoogle");
    }
}
