package com.dalletec.networking.commons

/**
 * Abstract, so the Java error objects beside it (EmptyDocError, WriteFileError ...) can extend it.
 */
abstract class CallException : Exception {
    constructor() : super()

    constructor(s: String?) : super(s)

    constructor(s: String?, cause: Throwable?) : super(s, cause)

}
