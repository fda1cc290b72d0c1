/*
 * Holds one user's ids, name, email, optional token, embedded profile and a sync flag.
 */
package app.user

import app.posture.embedded.UserProfileEmbedded as UserProfile2

data class UserEntity(
    val uid: String,
    val id: String,
    val name: String,
    val email: String,
    val token: String?,
    val profile: UserProfile2,
    val shouldSync: Boolean,
)
