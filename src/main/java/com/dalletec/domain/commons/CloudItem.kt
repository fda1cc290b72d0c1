/*
 * Both members are mutable, so implementers can be updated in place.
 */
package com.dalletec.domain.commons

import androidx.annotation.Keep

/**
 * A record kept in the cloud: its document id and the soft-delete flag.
 */
@Keep
interface CloudItem {
    var id: String
    var deleted: Boolean
}
