/*
 * Holds an event's display settings: title, image URL and an explanation.
 */
package app.event.model

data class EventConfigModel(
  val title: String,
  val imageUrl: String,
  val explanation: EventExplanationModel
)
