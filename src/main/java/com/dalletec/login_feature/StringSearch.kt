/*
 * NFD splits each accented letter into its base letter and a combining mark; the marks are then
 * deleted.
 */
package com.dalletec.login_feature

import java.text.Normalizer

private val combiningMarks = Regex("\\p{Mn}+")

/**
 * Drops accents, so that a search for "jose" finds "José".
 */
fun String.normalizeForSearch(): String =
    combiningMarks.replace(Normalizer.normalize(this, Normalizer.Form.NFD), "")
