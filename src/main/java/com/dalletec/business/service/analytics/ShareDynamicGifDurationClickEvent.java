/*
 * AnalyticsEvent named "ShareDynamicGifDurationClick" that carries no payload. INSTANCE gives
 * callers a single shared object to pass.
 */
package com.dalletec.business.service.analytics;

public final class ShareDynamicGifDurationClickEvent extends AnalyticsEvent {
    public static final ShareDynamicGifDurationClickEvent INSTANCE = new ShareDynamicGifDurationClickEvent();
    public ShareDynamicGifDurationClickEvent() {
        super("ShareDynamicGifDurationClick");
    }
}
