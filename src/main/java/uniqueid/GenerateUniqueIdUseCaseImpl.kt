/*
 * Each call returns a new random version-4 UUID as its 36-character string.
 */
package uniqueid

import java.util.UUID

/**
 * A random UUID, so two calls never give the same id.
 */
class GenerateUniqueIdUseCaseImpl : GenerateUniqueIdUseCase {
    override fun generate(): String = UUID.randomUUID().toString()
}
