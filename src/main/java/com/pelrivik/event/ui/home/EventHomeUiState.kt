/*
 * Models the event home screen as loading, loaded event data, or a failure carrying the thrown
 * error.
 */
package com.pelrivik.event.ui.home

import app.event.model.EventModel

sealed class EventHomeUiState {
    object Loading : EventHomeUiState()
    class Success(val data: EventModel) : EventHomeUiState()
    class Failure(val error: Throwable) : EventHomeUiState()
}
