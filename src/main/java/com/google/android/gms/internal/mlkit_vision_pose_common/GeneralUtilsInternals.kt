package com.google.android.gms.internal.mlkit_vision_pose_common

import auth.Credential
import auth.EmailCredential
import auth.FacebookCredential
import auth.GithubCredential
import auth.GoogleCredential
import auth.PlayGamesCredential
import auth.TwitterCredential
import com.google.android.gms.internal.firebase_auth_api.md_2
import com.google.common.base.VerifyException

object GeneralUtilsInternals {
    fun Credential.credentialToUser(currentUser: String): md_2 {
        return when (this) {
            is GoogleCredential -> md_2(tokenGoogle, accessToken, "google.com", null, null, currentUser, null, null)
            is FacebookCredential -> md_2(null, accessToken, "facebook.com", null, null, currentUser, null, null)
            is TwitterCredential -> md_2(null, accessToken, "twitter.com", tokenSecret, null, currentUser, null, null)
            is GithubCredential -> md_2(null, accessToken, "github.com", null, null, currentUser, null, null)
            is PlayGamesCredential -> md_2(null, null, "playgames.google.com", null, serverAuthCode, currentUser, null, null)
            is EmailCredential -> {
                // An EmailCredential that already holds a user is returned unchanged. Otherwise
                // one is built from its own fields.
                user?: md_2(
                    tokenGoogle,
                    accessToken,
                    providerId,
                    tokenSecret,
                    null,
                    currentUser,
                    pendingToken,
                    pendingCredential
                )
            }
            else -> throw IllegalArgumentException("Unsupported credential type.")
        }
    }

    fun verify(expression: Boolean, errorMessageTemplate: String, errorMessageArgs: Any?) {
        if (!expression) {
            throw VerifyException(AppHelpers.formatTemplate(errorMessageTemplate, errorMessageArgs))
        }
    }
}
