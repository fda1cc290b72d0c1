/*
 * Event carrying only the name "ExercisesShare". INSTANCE is its shared object.
 */
package com.dalletec.business.service.analytics;

public final class ExercisesShareEvent extends AnalyticsEvent {
    public static final ExercisesShareEvent INSTANCE = new ExercisesShareEvent();
    public ExercisesShareEvent() {
        super("ExercisesShare");
    }
}
