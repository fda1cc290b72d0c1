/*
 * Fixed-name event "SessionExpired" that carries nothing else. INSTANCE is its shared object.
 */
package com.dalletec.business.service.analytics;

public final class SessionExpiredEvent extends AnalyticsEvent {
    public static final SessionExpiredEvent INSTANCE = new SessionExpiredEvent();
    public SessionExpiredEvent() {
        super("SessionExpired");
    }
}
