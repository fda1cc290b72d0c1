/*
 * AnalyticsEvent whose name is always "ExercisesDetails". INSTANCE is a ready, shared copy.
 */
package com.dalletec.business.service.analytics;

public final class ExercisesDetailsEvent extends AnalyticsEvent {
    public static final ExercisesDetailsEvent INSTANCE = new ExercisesDetailsEvent();
    public ExercisesDetailsEvent() {
        super("ExercisesDetails");
    }
}
