package com.dalletec.business.usecase.sync_files

/**
 * A sync that could not reach or read what it needs; the work is tried again on a later run.
 */
class NetworkingErrorException : Exception()
