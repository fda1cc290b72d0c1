/*
 * Keeps the app's user in a local database through the DAO, copying each field between the domain
 * User and UserEntity in both directions. Each public method returns its outcome as a Result2
 * through the result or unitResult helpers. migrate moves a user held in the key-value store into
 * the DAO, then drops the old entry and clears the service's user.
 */
package com.dalletec.business.repository.user

import com.pelrivik.commons.use_case.result
import com.pelrivik.commons.use_case.unitResult
import com.dalletec.domain.model.User
import com.dalletec.domain.model.UserProfile
import data.user.UserDao
import app.posture.embedded.UserProfileEmbedded as UserProfile2
import app.user.UserEntity
import org.koin.java.KoinJavaComponent
import app.error.Result2
import com.dalletec.business.service.user.UserService
import vg.KeyValueStore

/**
 * Implementation of the [UserRepository] contract.
 *
 * @property dao DAO for local storage.
 */
class UserRepositoryImpl(
    private val dao: UserDao
) : UserRepository {

    /**
     * Copies every field, including the six profile dates into the embedded profile, so migrate
     * and updateUser write the same entity shape.
     */
    private fun User.toEntity() = UserEntity(
        uid = uid,
        id = id,
        name = name,
        email = email,
        token = token,
        profile = UserProfile2(
            dateAcceptedTermsOfUse = profile.dateAcceptedTermsOfUse,
            dateAcceptedPrivacyPolicy = profile.dateAcceptedPrivacyPolicy,
            dateAcceptedTermsExercises = profile.dateAcceptedTermsExercises,
            dateAcceptedTermsEvent = profile.dateAcceptedTermsEvent,
            dateCreated = profile.dateCreated,
            dateUpdated = profile.dateUpdated
        ),
        shouldSync = shouldSync
    )

    /**
     * deleteAll removes every stored user row, not just one.
     */
    override suspend fun logout(): Result2<Unit> = unitResult { dao.deleteAll() }

    // Moves a user kept in the key-value store into the database.
    override suspend fun migrate(): Result2<Unit> = unitResult {
        KoinJavaComponent.getKoin().get<KeyValueStore>().run {
            // If nothing is stored under this key, migration ends with no change.
            val user = get<User>("USER_TABLE") ?: return@unitResult
            // A blank id such as "" or "  " skips migration and leaves the stored entry in place.
            if (user.id.isBlank()) return@unitResult
            dao.insert(user.toEntity())
            // Runs only after the insert returns, so an insert that throws leaves the old entry
            // for a later attempt.
            remove("USER_TABLE")
            KoinJavaComponent.getKoin().get<UserService>().clearUser()
        }
    }

    /**
     * With no row in the DAO, this yields Success(null) rather than a failure.
     */
    override suspend fun getUser(): Result2<User?> = result {
        Result2.Success(
            dao.getUser()?.let {
                User(
                    uid = it.uid,
                    id = it.id,
                    name = it.name,
                    email = it.email,
                    token = it.token,
                    profile = UserProfile(
                        dateAcceptedTermsOfUse = it.profile.dateAcceptedTermsOfUse,
                        dateAcceptedPrivacyPolicy = it.profile.dateAcceptedPrivacyPolicy,
                        dateAcceptedTermsExercises = it.profile.dateAcceptedTermsExercises,
                        dateAcceptedTermsEvent = it.profile.dateAcceptedTermsEvent,
                        dateCreated = it.profile.dateCreated,
                        dateUpdated = it.profile.dateUpdated
                    ),
                    shouldSync = it.shouldSync
                )
            }
        )
    }

    /**
     * Writes through the same insert call that migrate uses.
     */
    override suspend fun updateUser(user: User): Result2<Unit> = unitResult {
        dao.insert(
            user.toEntity()
        )
    }
}
