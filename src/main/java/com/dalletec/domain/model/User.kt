package com.dalletec.domain.model

import androidx.annotation.Keep

/**
 * A plain Kotlin data class representing a single user and their profile.
 */
@Keep
data class User(val uid: String = "",
					val id: String = "",
					val name: String = "",
					val email: String = "",
					val token: String? = "",
					val profile: UserProfile = UserProfile(),
					val shouldSync: Boolean = true,
					val verified: Boolean = false,
					val hasAcceptedNewTerms: Boolean = false
) {}
