/*
 * Lists named permissions, each with its string form; E_BOOK is the only entry.
 */
package com.dalletec.domain.model.permissions

enum class Permissions(val permission: String) {
    E_BOOK("E_BOOK");

    companion object
}
