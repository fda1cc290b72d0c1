/*
 * Callers can read but not assign width and height through this type.
 */
package app.measure

/**
 * Integer width and height, exposed through getters only.
 */
interface Dimensions {

    val width: Int

    val height: Int
}
