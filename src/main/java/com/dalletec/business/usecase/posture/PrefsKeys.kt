/*
 * A single compile-time constant whose text equals its own name identifies a stored flag.
 */
package com.dalletec.business.usecase.posture

/**
 * Keys of the stored flags that the upload use cases read.
 */
object PrefsKeys {
    const val PREMIUM_ACCOUNT = "PREMIUM_ACCOUNT"
}
