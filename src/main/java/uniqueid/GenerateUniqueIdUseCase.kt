/*
 * invoke lets callers call the use case like a function; it forwards to generate.
 */
package uniqueid

/**
 * Gives the ids of new patients and models and the names of new files.
 */
interface GenerateUniqueIdUseCase {
    fun generate(): String

    operator fun invoke(): String = generate()
}
