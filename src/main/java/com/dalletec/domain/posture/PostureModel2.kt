package com.dalletec.domain.posture

/**
 * What posture and dynamic (video) analyses share: the patient they belong to, their name and
 * dates, and whether they still have to be synced.
 */
interface PostureModel2 {
    val id: String
    val patientId: String
    val displayName: String
    val dateCreated: Long
    val dateUpdated: Long
    val shouldSync: Boolean
}
