/*
 * Groups an event's id, display settings, postures, an optional alert text and its current state.
 */
package app.event.model

import com.dalletec.domain.model.event.EventPostureModel
import com.dalletec.domain.model.event.EventState

data class EventModel(
  val id: String,
  val config: EventConfigModel,
  val postures: List<EventPostureModel>,
  val alert: String?,
  val state: EventState
)
