/*
 * Returns true when the info modal flag is set and the stored view count is a positive multiple of
 * 20, registering a view on each run while the flag holds.
 */
package app.review

import com.dalletec.business.usecase.UseCaseV1
import com.dalletec.business.service.PreferencesService

class ReviewPromptUseCase(private val preferencesService: PreferencesService) : UseCaseV1<UseCaseV1.NoParams, Boolean>() {

    public override suspend fun run(input: UseCaseV1.NoParams): Boolean {
        val infoModalServiceView = preferencesService.hasInfoModalServiceView()
        val viewCount = preferencesService.getViewCount()

        if (infoModalServiceView) {
            preferencesService.registerView()
        }
        // The count is read before registerView runs, so the check uses the value from before this
        // run.
        return (infoModalServiceView && viewCount > 0 && viewCount % 20 == 0)
    }
}
