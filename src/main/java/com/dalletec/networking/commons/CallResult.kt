/*
 * Holds a call's outcome as either a value or a thrown error, which callers unwrap to null or
 * rethrow.
 */
package com.dalletec.networking.commons

sealed class CallResult<out K> {
    fun getOrNull(): K? = when (this) {
        is Success -> result
        is Failure -> null
    }

    @Throws(Throwable::class)
    fun getOrThrow(): K = when (this) {
        is Success -> result
        is Failure -> throw exception
    }

    data class Success<T>(val result: T) : CallResult<T>()
    /**
     * Typed with Nothing so that, through the out variance, one Failure fits any CallResult<K>.
     */
    data class Failure(val exception: Throwable) : CallResult<Nothing>() {
        override fun toString(): String = "Error(exception=$exception)"
    }
}
