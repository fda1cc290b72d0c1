/*
 * Carries only the name "SettingsHelpUserWithCameraPositionClick". INSTANCE gives callers one
 * shared object, though the public constructor still allows separate copies.
 */
package com.dalletec.business.service.analytics;

public final class SettingsHelpUserWithCameraPositionClickEvent extends AnalyticsEvent {
    public static final SettingsHelpUserWithCameraPositionClickEvent INSTANCE = new SettingsHelpUserWithCameraPositionClickEvent();
    public SettingsHelpUserWithCameraPositionClickEvent() {
        super("SettingsHelpUserWithCameraPositionClick");
    }
}
