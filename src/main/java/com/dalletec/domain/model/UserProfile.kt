/*
 * Records when a user accepted each set of terms, null by default, plus creation and update times
 * that default to getNowMillis() at construction.
 */
package com.dalletec.domain.model

import androidx.annotation.Keep
import com.dalletec.domain.commons.extensions.getNowMillis

@Keep
data class UserProfile(
    val dateAcceptedTermsOfUse: Long? = null,
    val dateAcceptedPrivacyPolicy: Long? = null,
    val dateAcceptedTermsExercises: Long? = null,
    val dateAcceptedTermsEvent: Long? = null,
    val dateCreated: Long = getNowMillis(),
    val dateUpdated: Long = getNowMillis(),
)
