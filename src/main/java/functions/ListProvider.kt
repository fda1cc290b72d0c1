package functions

/**
 * A function that supplies a value when called, such as the parameters of a Koin definition.
 */
typealias ListProvider<T> = () -> T
