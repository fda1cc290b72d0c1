package model

/**
 * A partnership the server accepted; the response carries nothing further.
 */
class ValidationResult
