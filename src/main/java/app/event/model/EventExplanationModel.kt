/*
 * Holds the title and body text that explain an event.
 */
package app.event.model

data class EventExplanationModel(
  val title: String,
  val content: String
)
