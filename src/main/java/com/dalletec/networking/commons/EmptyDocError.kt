/*
 * A singleton CallException built with no arguments, so every reference is the same instance.
 */
package com.dalletec.networking.commons

object EmptyDocError : CallException()
