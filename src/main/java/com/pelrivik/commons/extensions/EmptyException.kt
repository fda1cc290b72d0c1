package com.pelrivik.commons.extensions

// Thrown when a query answers with no document.
class EmptyException : Exception()
