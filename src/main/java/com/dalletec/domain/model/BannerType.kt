/*
 * Enumerates banner kinds, each carrying a code equal to its constant name.
 */
package com.dalletec.domain.model

enum class BannerType(val code: String) {
    SIMPLE("SIMPLE"),
    QUESTION_YES_NO("QUESTION_YES_NO");

    companion object
}
