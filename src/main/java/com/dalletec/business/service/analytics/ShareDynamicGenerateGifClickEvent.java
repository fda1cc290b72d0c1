/*
 * Fixed-name event "ShareDynamicGenerateGifClick" with nothing else attached. INSTANCE is the
 * shared, reusable object for callers.
 */
package com.dalletec.business.service.analytics;

public final class ShareDynamicGenerateGifClickEvent extends AnalyticsEvent {
    public static final ShareDynamicGenerateGifClickEvent INSTANCE = new ShareDynamicGenerateGifClickEvent();
    public ShareDynamicGenerateGifClickEvent() {
        super("ShareDynamicGenerateGifClick");
    }
}
