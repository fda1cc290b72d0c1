/*
 * Migrates an account from legacy remote sources into local storage and then saves the user as the
 * current one. `run` first requires the token's profile fetch to succeed and then loads the legacy
 * user. It migrates and saves patients and downloads their face images, then migrates and saves
 * postures and downloads their photos. Finally it stores the converted user. Downloads run after
 * saving because they depend on filenames set during migration, and each downloaded record is
 * saved again with `deleted = false`.
 */
package com.dalletec.business.usecase.legacy

import android.graphics.PointF
import api.auth.AccountApi
import com.pelrivik.commons.use_case.UseCase
import com.pelrivik.commons.use_case.result
import com.dalletec.business.repository.patients.PatientRepository
import com.dalletec.business.repository.posture.PostureRepository
import com.dalletec.business.usecase.files.FilesUseCase
import com.dalletec.domain.commons.extensions.getScreenSize
import com.dalletec.domain.model.FileType
import com.dalletec.domain.model.Patient
import com.dalletec.domain.model.PatientProfile
import com.dalletec.domain.model.User
import com.dalletec.domain.model.UserProfile
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.SegmentsMeasure
import com.dalletec.networking.commons.CallResult
import com.dalletec.networking.commons.NullVariable
import com.dalletec.networking.data.PostureModelLegacyDataSource
import com.dalletec.networking.legacy.LegacyFileApi
import com.dalletec.networking.legacy.LegacyPatientApi
import com.dalletec.networking.legacy.LegacyUserApi
import com.dalletec.networking.model.response.PatientResponse
import com.dalletec.networking.model.response.PostureModelResponse
import com.dalletec.business.service.user.UserService
import java.io.File

/**
 * Use case that takes a legacy uid and token and yields Unit on success; every collaborator is
 * injected, and the class keeps no mutable state between calls.
 */
class MigrateAccountUseCase(
    private val loginProvider: AccountApi,
    private val legacyFileProvider: LegacyFileApi,
    private val legacyPostureModelProvider: PostureModelLegacyDataSource,
    private val legacyPatientsProvider: LegacyPatientApi,
    private val legacyUserProvider: LegacyUserApi,
    private val userService: UserService,
    private val patientRepository: PatientRepository,
    private val postureRepository: PostureRepository,
    private val filesUseCase: FilesUseCase,
) : UseCase<MigrateAccountUseCase.Params, Unit>() {

    /**
     * `uid` selects the legacy user, patients and postures; `token` is only used for the profile
     * check.
     */
    data class Params(
        val uid: String,
        val token: String,
    )

    /**
     * Runs the migration steps in a fixed order; a missing legacy user stops the run before any
     * patient or posture is written.
     */
    override suspend fun run(params: Params) = result {
        /**
         * The profile result is discarded; `getOrThrow` is only there so a failed fetch aborts the
         * whole migration by throwing instead of returning through `failWith`.
         */
        loginProvider.fetchProfile(params.token).getOrThrow()
        val userResult = legacyUserProvider.fetchLegacyUser(
            userUid = params.uid,
        )
        /**
         * On a null user, the exception carried by the `CallResult.Failure` is handed to
         * `failWith`.
         */
        val user = userResult.getOrNull()
            ?: return@result failWith(((userResult as? CallResult.Failure)?.exception)!!)

        /**
         * Patients must be migrated before faces are downloaded, since `faceFilename` is built
         * during migration and an empty one means no download.
         */
        val patients = migratePatients(
            userId = user.id,
        )
        downloadPatientsFaces(
            userId = user.id,
            patients = patients,
        )
        /**
         * Postures are migrated after patients, but nothing here checks that a posture's
         * `patientId` matches a migrated patient.
         */
        val postures = migratePostures(
            userId = user.id,
        )
        downloadPosturesFiles(
            userId = user.id,
            postures = postures,
        )

        /**
         * Copies the legacy user field by field into the domain model, including the token and the
         * profile dates.
         */
        val convertedUser = User(
            uid = user.uid,
            id = user.id,
            name = user.name,
            email = user.email,
            token = user.token,
            profile = UserProfile(
                dateAcceptedTermsOfUse = user.profile.dateAcceptedTermsOfUse,
                dateAcceptedPrivacyPolicy = user.profile.dateAcceptedPrivacyPolicy,
                dateCreated = user.profile.dateCreated,
                dateUpdated = user.profile.dateUpdated,
            ),
        )
        userService.saveUser(convertedUser)
        /**
         * Reading back the current user confirms the save took effect; a null result turns into a
         * `NullVariable` failure even though patients and postures are already stored.
         */
        if (userService.getCurrentUser() == null) {
            return@result failWith(NullVariable("User Saved"))
        }
        success(Unit)
    }

    /**
     * Converts legacy patients to domain patients, saves them all and returns them; a failed fetch
     * is treated as an empty list, so migration goes on with no patients.
     */
    private suspend fun migratePatients(userId: String): List<Patient> {
        val legacyPatients = legacyPatientsProvider.fetchLegacyPatients(userId).getOrNull() ?: listOf()
        // Each legacy entry is a pair whose first value is the push key; it is copied into
        // `pushKey` so the rest of the chain reads from one object.
        val patients = legacyPatients
            .map { it.second.copy(pushKey = it.first) }
            .map {
                // The face filename is the push key followed by the JPEG type's dotted suffix only
                // when `hasFace` is set, so for key "abc" it is "abc" plus that suffix, otherwise
                // "".
                PatientResponse(
                    id = it.pushKey,
                    name = it.name,
                    email = it.email,
                    faceFilename = if (it.hasFace) it.pushKey + FileType.JPEG.typeWithDot else "",
                    profile = PatientResponse.PatientProfileResponse(
                        workplace = it.workPlace,
                        phoneNumber = it.tel,
                        address = it.address,
                    ),
                )
            }
            .map {
                // Blank strings, a stature of 0f and a birth date of 0L all become null, so empty
                // legacy values are stored as absent rather than as real data.
                Patient(
                    id = it.id,
                    name = it.name,
                    email = it.email.takeUnless { email -> email.isNullOrBlank() },
                    faceFilename = it.faceFilename,
                    profile = PatientProfile(
                        workplace = it.profile.workplace.takeUnless { workplace -> workplace.isNullOrBlank() },
                        phoneNumber = it.profile.phoneNumber.takeUnless { phone -> phone.isNullOrBlank() },
                        gender = it.profile.gender,
                        address = it.profile.address.takeUnless { address -> address.isNullOrBlank() },
                        stature = it.profile.stature.takeUnless { stature -> stature == 0f },
                        dateOfBirth = it.profile.dateOfBirth.takeUnless { date -> date == 0L },
                        additionalInformation = it.profile.additionalInformation
                            .takeUnless { info -> info.isNullOrBlank() },
                    ),
                    dateCreated = it.dateCreated,
                    dateUpdated = it.dateUpdated,
                    shouldSync = true,
                )
            }
        // Saved in one batch with `shouldSync = true`; faces are downloaded afterwards.
        patientRepository.saveOrUpdateAll(
            items = patients,
        )
        return patients
    }

    /**
     * Converts legacy posture models one by one, drops any that can't be mapped, saves the rest
     * and returns them.
     */
    private suspend fun migratePostures(userId: String): List<PostureModel> {
        val legacyPostures = legacyPostureModelProvider.fetchPostureModelsLegacy(userId).getOrNull() ?: listOf()
        val postures = arrayListOf<PostureModel>()

        for (element in legacyPostures) {
            var posture: PostureModelResponse? = null
            // Only elements with a non-blank push key are considered; the rest yield no posture.
            val isFullElement =
                !element.pushKey.isNullOrBlank()
            if (isFullElement) {
                val firebaseFeatureUniqueId = element.featureModule?.uniqueId
                val postureModelId = element.pushKey
                val patientId = element.patientPushKey
                // The feature module, its unique id, the push key and the patient push key must
                // all be present, or the element is skipped.
                if (element.featureModule != null && firebaseFeatureUniqueId != null && postureModelId != null &&
                    patientId != null
                ) {
                    // Both forms of legacy id, the numeric string and the named one, map to the
                    // same feature; any other id gives null and the element is dropped.
                    val featureId = when (firebaseFeatureUniqueId) {
                        "311",
                        "posture_anterior_view"
                        -> PostureFeatureId.ANTERIOR_VIEW
                        "269992",
                        "posture_left_side_view"
                        -> PostureFeatureId.LEFT_SIDE_VIEW
                        "2527",
                        "posture_posterior_view"
                        -> PostureFeatureId.POSTERIOR_VIEW
                        "2141",
                        "posture_sit"
                        -> PostureFeatureId.RIGHT_SIDE_VIEW
                        "42266"
                        -> PostureFeatureId.PHOTO_GONIOMETER
                        "posture_left_side_sitting_view",
                        -> PostureFeatureId.LEFT_SIDE_SITTING_VIEW
                        "posture_right_side_sitting_view",
                        -> PostureFeatureId.RIGHT_SIDE_SITTING_VIEW
                        else -> null
                    }

                    // `containerSize` comes from the current device's screen, and the display name
                    // is the enum name with hyphens replaced by spaces. `photoFilename` keeps only
                    // the last path segment, so "dir/sub/a.jpg" becomes "a.jpg", and a missing
                    // image path gives "".
                    featureId?.let {
                        posture = PostureModelResponse(
                            id = postureModelId,
                            featureId = it,
                            patientId = patientId,
                            customResults = emptyMap(),
                            containerSize = getScreenSize(),
                            displayName = it.name.replace("-", " "),
                            photoFilename = File(element.featureModule?.imagePath ?: "").name,
                        )
                    }
                }
            }
            var postureModel: PostureModel? = null
            if (isFullElement) {
                // A missing segment measure becomes two default `PointF`s and 0 centimetres per
                // pixel.
                postureModel = posture?.let {
                    PostureModel(
                        id = it.id,
                        featureId = it.featureId,
                        patientId = it.patientId,
                        containerSize = it.containerSize,
                        photoFilename = it.photoFilename,
                        displayName = it.displayName,
                        segmentMeasure = SegmentsMeasure(
                            firstDot = it.segmentMeasure?.firstDot ?: PointF(),
                            secondDot = it.segmentMeasure?.secondDot ?: PointF(),
                            centimetersPerPixel = it.segmentMeasure?.centimetersPerPixel ?: 0f,
                        ),
                        dotsPosition = it.dotsPosition,
                        dotsIdSelected = it.dotsIdSelected,
                        dateCreated = it.dateCreated,
                        dateUpdated = it.dateUpdated,
                        shouldSync = true,
                    )
                }
            }
            if (postureModel != null) {
                postures.add(postureModel)
            }
        }

        // Postures are saved one at a time rather than in a batch.
        postures.forEach {
            postureRepository.saveOrUpdate(it)
        }

        return postures
    }

    /**
     * Downloads run one after another; a failed download doesn't stop the loop.
     */
    private suspend fun downloadPosturesFiles(userId: String, postures: List<PostureModel>) {
        for (posture in postures) {
            downloadPostureFile(
                userId = userId,
                posture = posture,
            )
        }
    }

    /**
     * Faces are fetched one patient at a time, in list order.
     */
    private suspend fun downloadPatientsFaces(userId: String, patients: List<Patient>) {
        for (patient in patients) {
            downloadPatientFace(
                userId = userId,
                patient = patient,
            )
        }
    }

    /**
     * Skips patients without a face file. A failed download is ignored, but the patient is still
     * saved again with `deleted = false`.
     */
    private suspend fun downloadPatientFace(userId: String, patient: Patient) {
        if (patient.faceFilename.isEmpty()) return
        legacyFileProvider.downloadLegacyFileForPatient(
            userId = userId,
            folder = patient.id,
            filename = patient.faceFilename,
        ).getOrNull()?.let {
            // The local file is looked up by the same filename that was requested remotely.
            val reference = filesUseCase.getStoredFile(patient.faceFilename)
            filesUseCase.writeBytes(
                file = reference,
                byteArray = it,
            )
        }
        patientRepository.saveOrUpdate(patient.copy(deleted = false))
    }

    private suspend fun downloadPostureFile(userId: String, posture: PostureModel) {
        // A blank photo filename or patient id means there is nothing to fetch, and the posture is
        // not saved again.
        if (posture.photoFilename.isBlank() || posture.patientId.isBlank()) return

        val folder = posture.patientId
        val featureName = posture.photoFilename
        // The first attempt uses the named legacy id for the feature; features without a mapping
        // use "legacy".
        val legacyFeatureId = when (posture.featureId) {
            PostureFeatureId.ANTERIOR_VIEW -> "posture_anterior_view"
            PostureFeatureId.LEFT_SIDE_VIEW -> "posture_left_side_view"
            PostureFeatureId.POSTERIOR_VIEW -> "posture_posterior_view"
            PostureFeatureId.RIGHT_SIDE_VIEW -> "posture_sit"
            PostureFeatureId.PHOTO_GONIOMETER -> "42266"
            PostureFeatureId.LEFT_SIDE_SITTING_VIEW -> "posture_left_side_sitting_view"
            PostureFeatureId.RIGHT_SIDE_SITTING_VIEW -> "posture_right_side_sitting_view"
            else -> "legacy"
        }

        // If the first download returns nothing, a second attempt uses the other form of the id.
        // For the photo goniometer and both sitting views the two ids are equal, so the retry
        // repeats the same request.
        val bytes = legacyFileProvider.downloadLegacyFile(
            userId = userId,
            folder = folder,
            filename = featureName,
            fileType = legacyFeatureId,
        ).getOrNull() ?: run {
            // Retry with the alternative legacy feature id
            val firebaseFeatureId = when (posture.featureId) {
                PostureFeatureId.ANTERIOR_VIEW -> "311"
                PostureFeatureId.LEFT_SIDE_VIEW -> "269992"
                PostureFeatureId.POSTERIOR_VIEW -> "2527"
                PostureFeatureId.RIGHT_SIDE_VIEW -> "2141"
                PostureFeatureId.PHOTO_GONIOMETER -> "42266"
                PostureFeatureId.LEFT_SIDE_SITTING_VIEW -> "posture_left_side_sitting_view"
                PostureFeatureId.RIGHT_SIDE_SITTING_VIEW -> "posture_right_side_sitting_view"
                else -> "legacy"
            }
            legacyFileProvider.downloadLegacyFile(
                userId = userId,
                folder = folder,
                filename = featureName,
                fileType = firebaseFeatureId,
            ).getOrNull()
        }

        // Bytes are written only if one of the two attempts succeeded; either way the posture is
        // saved again below with `deleted = false`.
        bytes?.let {
            val reference = filesUseCase.getStoredFile(posture.photoFilename)
            filesUseCase.writeBytes(
                file = reference,
                byteArray = it
            )
        }
        postureRepository.saveOrUpdate(posture.copy(deleted = false))
    }
}
