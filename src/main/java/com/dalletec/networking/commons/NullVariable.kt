/*
 * Error for a required value that was null, with its name in the message.
 */
package com.dalletec.networking.commons

class NullVariable(variable:String) : CallException( "$variable is null")
