/*
 * Logs the user out by running every cleanup step in order on the IO context. It clears cached
 * files and the patient, posture and dynamic-model stores, logs out of the user repository,
 * restores purchases, cancels all scheduled work, clears the stored user and signs out of Firebase
 * Auth. Preferences are then wiped except for two experience codes, and the device leaves two
 * notification topics. The steps run one after another in one block, so an exception from any step
 * skips all the steps after it.
 */
package com.dalletec.business.usecase.login

import com.google.firebase.auth.FirebaseAuth
import com.dalletec.business.repository.dynamic.DynamicModelRepository
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.business.repository.subscription.SubscriptionRepository
import com.dalletec.business.repository.user.UserRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.infrastructure.extensions.withIOContext
import app.subscription.usecase.UnsubscribeFromTopicUseCase
import app.subscription.usecase.UnsubscribeFromTopicUseCase.UnsubscribeParams
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.service.user.UserService
import work.WorkManagerService

class LogoutUseCaseImpl(
    private val filesUseCase: FilesUseCase,
    private val patientRepository: PatientRepository,
    private val postureRepository: PostureRepository,
    private val userRepository: UserRepository,
    private val plansRepository: SubscriptionRepository,
    private val dynamicModelRepository: DynamicModelRepository,
    private val preferencesService: PreferencesService,
    private val workManagerService: WorkManagerService,
    private val unsubscribeToTopicUseCase: UnsubscribeFromTopicUseCase,
    private val auth: FirebaseAuth,
    private val userService: UserService
) : LogoutUseCase {

    override suspend fun logout() {
        withIOContext {
            filesUseCase.clearCache()
            patientRepository.clearAll()
            postureRepository.clearAll()
            dynamicModelRepository.clearAll()
            userRepository.logout()
            // Purchases are restored here rather than cleared.
            plansRepository.restorePurchases()
            workManagerService.cancelAll()
            userService.clearUser()
            // Sign-out comes after the stored user is cleared.
            auth.signOut()
            // The experience codes survive the preferences reset.
            val comparisonExperienceCode = preferencesService.getInt("COMPARISON_EXPERIENCE_CODE")
            val freeDynamicModelsExperienceCode = preferencesService.getInt("FREE_DYNAMIC_MODELS_EXPERIENCE_CODE")
            preferencesService.clear()
            preferencesService.save()
            // The codes are written back only after clear() and save() have run.
            preferencesService.putInt("COMPARISON_EXPERIENCE_CODE", comparisonExperienceCode)
            preferencesService.putInt("FREE_DYNAMIC_MODELS_EXPERIENCE_CODE", freeDynamicModelsExperienceCode)
            // Both topics are left on every logout, whichever the user was subscribed to.
            unsubscribeToTopicUseCase.execute(UnsubscribeParams("allUsersNotificationsTopic"))
            unsubscribeToTopicUseCase.execute(UnsubscribeParams("primeUsersNotificationsTopic"))
        }
    }
}
