/*
 * Wraps an AppError so it can be thrown and caught as an exception.
 */
package com.pelrivik.commons.extensions

import app.error.AppError

internal class AppException(
    val error: AppError
) : Exception()
