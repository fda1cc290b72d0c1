package com.dalletec.networking.commons

/**
 * Sealed, so every subclass must be declared in this package and module.
 */
sealed class CallException : Exception {
    constructor() : super()

    constructor(s: String?) : super(s)

}
