/*
 * A singleton CallException whose constructor is given the string "WriteFileError", matching its
 * own name.
 */
package com.dalletec.networking.commons

object WriteFileError : CallException("WriteFileError")
