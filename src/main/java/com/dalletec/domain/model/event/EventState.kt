/*
 * Event lifecycle stages, each carrying a string equal to its constant name.
 */
package com.dalletec.domain.model.event

enum class EventState(val state: String) {
    RUNNING("RUNNING"),
    PROCESSING("PROCESSING"),
    RESULTS("RESULTS"),
    FINISHED("FINISHED");

    companion object
}
