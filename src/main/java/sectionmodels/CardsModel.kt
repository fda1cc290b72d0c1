package sectionmodels

import app.model.CardModel

/**
 * A row of card buttons of the home or other-options screen, in the order the server sends them.
 */
data class CardsModel(
    val cards: List<CardModel>
)
