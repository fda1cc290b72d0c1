/*
 * Models an outcome that is either a success value or a stored throwable. The accessors unwrap it,
 * rethrow it, fold it or run side actions on it. Failure carries no type parameter, so one Failure
 * instance can be returned wherever any Result2 is expected.
 */
package app.error

/**
 * Failure is Result2<Nothing>, so through covariance it fits any T.
 */
sealed class Result2<out T> {
    data class Success<out T>(val value: T) : Result2<T>()
    data class Failure(val throwable: Throwable) : Result2<Nothing>()

    val isSuccess: Boolean get() = this is Success

    /**
     * Rethrows the stored throwable itself, so callers see the original exception type.
     */
    fun getOrThrow(): T = when (this) {
        is Success -> this.value
        is Failure -> throw this.throwable
    }

    /**
     * A success whose value is null also gives null, so null alone does not mean failure.
     */
    fun getOrNull(): T? = (this as? Success)?.value


    fun exceptionOrNull(): Throwable? = (this as? Failure)?.throwable

    /**
     * Runs exactly one callback and returns nothing, so, unlike onSuccess and onFailure, it ends a
     * chain.
     */
    fun fold(onSuccess: (T) -> Unit, onFailure: (Throwable) -> Unit) {
        when (this) {
            is Success -> onSuccess(this.value)
            is Failure -> onFailure(this.throwable)
        }
    }

    /**
     * These two return the result unchanged, so they can be chained.
     */
    inline fun onSuccess(action: (T) -> Unit): Result2<T> {
        if (this is Success) action(value)
        return this
    }

    inline fun onFailure(action: (Throwable) -> Unit): Result2<T> {
        if (this is Failure) action(throwable)
        return this
    }

    companion object {
        /**
         * The companion offers only a success builder, so failures are built with the Failure
         * constructor.
         */
        fun <T> success(value: T): Result2<T> = Success(value)
    }
}
