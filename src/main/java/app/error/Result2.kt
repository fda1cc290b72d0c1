package app.error

/**
 * Error is Result2<Nothing>, so through covariance it fits any T.
 */
sealed class Result2<out T> {
    data class Success<out T>(val result: T) : Result2<T>()
    data class Error(val throwable: Throwable) : Result2<Nothing>()


    /**
     * Rethrows the stored throwable unchanged.
     */
    fun getOrThrow(): T = when (this) {
        is Success -> this.result
        is Error -> throw this.throwable
    }

    fun getOrNull(): T? = (this as? Success)?.result


    fun exceptionOrNull(): Throwable? = (this as? Error)?.throwable

    /**
     * Exactly one callback runs, chosen by the subtype.
     */
    fun fold(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
        when (this) {
            is Success -> onSuccess(this.result)
            is Error -> onError(this.throwable)
        }
    }


}
