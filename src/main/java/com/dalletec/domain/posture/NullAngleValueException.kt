/*
 * Unchecked exception whose message includes the id of the angle that had no value.
 */
package com.dalletec.domain.posture

class NullAngleValueException(angleId: String): RuntimeException("AngleID: $angleId nulo")
