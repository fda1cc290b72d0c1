/*
 * Holds four nullable acceptance dates plus required creation and update dates, all as Long
 * values.
 */
package app.posture.embedded

data class UserProfileEmbedded(
    val dateAcceptedTermsOfUse: Long?,
    val dateAcceptedPrivacyPolicy: Long?,
    val dateAcceptedTermsExercises: Long?,
    val dateAcceptedTermsEvent: Long?,
    val dateCreated: Long,
    val dateUpdated: Long
)
