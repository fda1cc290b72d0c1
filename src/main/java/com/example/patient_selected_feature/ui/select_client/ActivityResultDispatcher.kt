/*
 * Adapts one ActivityResultCallback to thirteen different screens: each public constructor stores
 * its target with a fixed code from 0 to 12, and onActivityResult switches on that code. Each
 * branch casts the target and the raw result back to the types that screen expects, then calls
 * into the screen or its view model. Because the primary constructor is private, only these codes
 * can occur, so the else branch serves code 12 alone. The launcher's contract must yield the type
 * each branch casts to, or the cast throws.
 */
package com.example.patient_selected_feature.ui.select_client

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.internal.mlkit_vision_pose_common.AppHelpers
import com.pelrivik.comparison.ui.select.SelectPostureFragment
import com.pelrivik.dynamic_model.ui.share_dynamic.ShareDynamicDialog
import com.pelrivik.event.ui.home.EventHomeFragment
import com.dalletec.domain.commons.extensions.getNowMillis
import com.dalletec.domain.model.FileType
import com.dalletec.domain.model.Patient
import com.dalletec.domain.posture.PostureFeatureId
import com.dalletec.domain.posture.PostureModel
import com.dalletec.home.ui.PostureMainActivity
import com.dalletec.home.ui.home.HomeFragment
import com.dalletec.login_feature.screens.LoginFragment
import com.dalletec.posture.R
import com.dalletec.posture_editor_feature.ui.editor.PostureEditorActivity
import com.dalletec.presentation.commons.extensions.postEvent
import com.dalletec.presentation.custom.dialog.save.SaveFeatureDialog
import com.dalletec.presentation.ui.PermissionActivity
import com.dalletec.presentation.ui.feedback.FeedbackActivity
import com.dalletec.presentation.ui.pdf_generator.PdfGeneratorBottomSheet
import com.dalletec.presentation.ui.share_image.ShareImageDialog
import app.dialog.FeetModel3DResult

/**
 * Routes an activity result to the screen selected by [callbackType]; T is the result type of the
 * launcher's contract.
 */
class ActivityResultDispatcher<T> private constructor(
    val callbackType: Int,
    val target: Any
) : ActivityResultCallback<T> {

    /**
     * Each secondary constructor fixes the code that onActivityResult later matches, so a new
     * target needs both a new constructor and a matching branch.
     */
    constructor(target: SelectClientBottomSheet) : this(0, target)

    constructor(target: SelectPostureFragment) : this(1, target)

    constructor(target: ShareDynamicDialog) : this(2, target)

    constructor(target: EventHomeFragment) : this(3, target)

    constructor(target: PostureMainActivity) : this(4, target)

    constructor(target: HomeFragment) : this(5, target)

    constructor(target: LoginFragment) : this(6, target)

    constructor(target: PostureEditorActivity) : this(7, target)

    constructor(target: SaveFeatureDialog<*>) : this(8, target)

    constructor(target: PermissionActivity) : this(9, target)

    constructor(target: FeedbackActivity) : this(10, target)

    constructor(target: PdfGeneratorBottomSheet) : this(11, target)

    constructor(target: ShareImageDialog) : this(12, target)

    /**
     * Results arrive as ActivityResult for codes 0 and 3 through 8, as a nullable Uri for 1, 2,
     * 10, 11 and 12, and as a permission map for 9. A mismatch throws ClassCastException.
     */
    override fun onActivityResult(result: T) {
        when (callbackType) {
            0 -> {
                target as SelectClientBottomSheet
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.extras?.getParcelable<Patient>("PATIENT_EXTRA")?.let { patient ->
                        target.patientPicker?.onPatientSelected(patient)
                    }
                    // Dismissal follows any RESULT_OK, even when no patient extra came back, while
                    // any other result code leaves the sheet open.
                    target.dismiss()
                }
            }

            1 -> {
                target as SelectPostureFragment
                result as Uri?
                if (result != null) {
                    val viewModel = target.viewModel
                    // A null Uri does nothing. Otherwise the content is copied into a JPEG file,
                    // and only the copied file's name goes into the new free-mode posture, which
                    // has no name or points yet.
                    val file = viewModel.fileRepository.copyToFile(result, FileType.JPEG)
                    if (file != null) {
                        viewModel.createdPosture.postEvent(
                            PostureModel(
                                featureId = PostureFeatureId.FREE_MODE,
                                name = "",
                                points = emptyList(),
                                imageName = file.name,
                                createdAt = getNowMillis(),
                                updatedAt = getNowMillis(),
                            )
                        )
                    } else {
                        // A failed copy returns null and shows the generic error instead of
                        // creating a posture.
                        viewModel.showMessage(R.string.error_generic_error)
                    }
                }
            }

            2 -> {
                target as ShareDynamicDialog
                // The Uri is passed on as is, null included, so the dialog handles the
                // no-selection case itself.
                target.onLogoPicked(result as Uri?)
            }

            3 -> {
                target as EventHomeFragment
                target.handleEventResult(result as ActivityResult)
            }

            4 -> {
                target as PostureMainActivity
                result as ActivityResult
                // The safe call drops the result without any effect when the activity has no
                // handler set.
                target.activityResultHandler?.handleResult(result)
            }

            5 -> {
                target as HomeFragment
                result as ActivityResult
                // Custom result code set by the launched screen
                if (result.resultCode == 66) {
                    // Only code 66 triggers the refresh, so RESULT_OK and cancellation are both
                    // ignored here.
                    target.viewModel.refreshData(true)
                }
            }

            // The fragment and the result are handed to a handler called through the LoginFragment
            // class rather than on the instance.
            6 -> LoginFragment.onGoogleSignInResult(target as LoginFragment, result as ActivityResult)

            7 -> {
                target as PostureEditorActivity
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.getParcelableExtra<FeetModel3DResult>("result")?.let { feetResult ->
                        val viewModel = target.viewModel
                        val leftAngle = feetResult.leftAngle
                        val rightAngle = feetResult.rightAngle
                        // The posture is read before the update, so the comparison below still
                        // sees the old angles. For example, old left 10 and right 5 against a
                        // result of left 10 and right 7 updates the posture and shows the message,
                        // while an identical result updates it silently.
                        val posture = viewModel.posture.value
                        // With no posture loaded, the returned angles are discarded.
                        if (posture != null) {
                            viewModel.posture.setValue(
                                posture.copy(leftFeetAngle = leftAngle, rightFeetAngle = rightAngle)
                            )
                            if (posture.leftFeetAngle != leftAngle || posture.rightFeetAngle != rightAngle) {
                                viewModel.showMessage(R.string.posture_editor_feet_configured)
                                viewModel.markUnsaved()
                            }
                        }
                    }
                }
            }

            8 -> {
                target as SaveFeatureDialog<*>
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.extras?.getParcelable<Patient>("PATIENT_EXTRA")?.let { patient ->
                        target.findPatientsFragment()?.viewModel?.reloadPatients()
                        target.saveFeatureViewModel.onPatientClick(patient)
                    }
                }
            }

            9 -> {
                target as PermissionActivity
                @Suppress("UNCHECKED_CAST")
                result as Map<String, Boolean>
                // all() is true for an empty map, so a result with no entries also counts as
                // granted.
                if (result.all { it.value }) {
                    target.onPermissionsGranted()
                } else {
                    // A repeated denial sends the user to the app's system settings
                    if (target.shouldOpenSettings) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // The package URI points the settings screen at this app's own details
                        // page.
                        intent.data = Uri.fromParts("package", target.packageName, null)
                        target.startActivity(intent)
                    }
                    // The flag is set after the check, so the first denial only arms it and every
                    // later denial opens settings. For example, deny then deny opens settings on
                    // the second result.
                    target.shouldOpenSettings = true
                }
            }

            10 -> {
                target as FeedbackActivity
                result as Uri?
                if (result != null) {
                    val viewModel = target.viewModel
                    val attachedImage = viewModel.attachedImage
                    val file = viewModel.fileRepository.copyToFile(result, FileType.JPEG)
                    // Unlike the posture case, a failed copy is ignored and the previous
                    // attachment stays.
                    if (file != null) {
                        attachedImage.value = file
                    }
                }
            }

            11 -> {
                target as PdfGeneratorBottomSheet
                target.onUserLogoPicked(result as Uri?)
            }

            else -> {
                // Reached only for code 12, which only the ShareImageDialog constructor sets.
                target as ShareImageDialog
                target.onLogoPicked(result as Uri?)
            }
        }
    }
}
