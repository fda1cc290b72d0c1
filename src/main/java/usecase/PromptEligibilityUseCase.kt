/*
 * Decides whether a prompt may be shown: the app's version code must be below a remotely
 * configured build threshold, and the stored seen-count must match a listed value or exceed the
 * largest.
 */
package usecase

import app.config.RemoteConfigService
import com.dalletec.business.usecase.UseCaseV1
import config.EnvironmentConfig
import com.dalletec.business.service.PreferencesService

class PromptEligibilityUseCase(
    private val preferencesService: PreferencesService,
    private val remoteConfigService: RemoteConfigService,
    private val environmentConfig: EnvironmentConfig
): UseCaseV1<UseCaseV1.NoParams, Boolean>() {

    companion object {
        val thresholds = listOf(0, 1, 2, 5, 7, 10, 15, 20)
    }

    override suspend fun run(useCaseRequest: UseCaseV1.NoParams): Boolean
    {
        // A missing remote threshold makes the result false.
        val threshold = remoteConfigService.promptBuildThreshold() ?: return false
        val requiredBuild = threshold
        val currentBuild = environmentConfig.versionCode()
        val eligibleBuild = currentBuild < requiredBuild

        val promptsSeen = preferencesService.promptsSeenCount()
        // Example: counts 5 or 21 qualify, while 3 does not.
        val eligibleOften = promptsSeen in thresholds || promptsSeen > thresholds.max()
        preferencesService.previouslyClicked()

        return eligibleBuild && eligibleOften
    }


}
