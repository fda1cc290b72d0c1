/*
 * Extends Logger with event logging. Implementers supply the two-argument logEvent, and the
 * one-argument form forwards an empty bundleOf() in place of parameters.
 */
package com.dalletec.business.service.analytics;

import android.os.Bundle;

import app.error.Logger;

public interface AnalyticsLogger extends Logger {

    final class DefaultImpls {
        /**
         * Default-argument bridge: the value 2 in mask i marks the bundle as omitted. For example,
         * i = 2 discards the passed bundle and sends an empty one.
         */
        public static void logEvent$default(AnalyticsLogger analyticsLogger, AnalyticsEvent analyticsEvent, Bundle bundle, int i, Object obj) {
            analyticsLogger.logEvent(analyticsEvent, (i & 2) != 0 ? androidx.core.os.BundleKt.bundleOf() : bundle);
        }
    }

    void logEvent(AnalyticsEvent analyticsEvent, Bundle bundle);

    // Kotlin callers leave the bundle out; an empty one is sent.
    default void logEvent(AnalyticsEvent analyticsEvent) {
        logEvent(analyticsEvent, androidx.core.os.BundleKt.bundleOf());
    }
}
