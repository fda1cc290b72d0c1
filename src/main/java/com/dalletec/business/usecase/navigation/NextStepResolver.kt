/*
 * Declares one suspending decision that maps a single Boolean to the user's next step.
 */
package com.dalletec.business.usecase.navigation

interface NextStepResolver {
    /**
     * A suspending call that yields exactly one UserNextStep for the flag.
     */
    suspend fun resolveNextStep(flag: Boolean): UserNextStep
}
