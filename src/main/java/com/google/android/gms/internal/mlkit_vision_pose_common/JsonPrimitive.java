/*
 * JSON scalar holding a Boolean, Number or String, with number-aware equality: integral types
 * compare by long value, other numbers by double value with NaN equal to NaN, and anything else by
 * equals on the raw value. hashCode follows the same three branches, so values that compare equal
 * hash alike.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitive extends JsonElement {
  public final Object value;

  public JsonPrimitive(Boolean bool) {
    this.value = bool;
  }

  public JsonPrimitive(Number number) {
    this.value = number;
  }

  public JsonPrimitive(String string) {
    // Only the String constructor rejects null, with a NullPointerException.
    Objects.requireNonNull(string);
    this.value = string;
  }

  public static boolean isIntegral(JsonPrimitive jsonPrimitive) {
    Object objectForIntegralCheck = jsonPrimitive.value;
    if (objectForIntegralCheck instanceof Number) {
      Number number = (Number) objectForIntegralCheck;
      return (number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer)
          || (number instanceof Short) || (number instanceof Byte);
    }

    return false;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    JsonPrimitive other = (JsonPrimitive) obj;

    if (isIntegral(this) && isIntegral(other)) {
      // Integer 5 and Long 5L are equal here, since both reduce to the long 5.
      return this.getAsNumber().longValue() == other.getAsNumber().longValue();
    }

    if (!(this.value instanceof Number) || !(other.value instanceof Number)) {
      // If either side is not a Number, raw equals decides, so the string "1" never equals the
      // Integer 1.
      return this.value.equals(other.value);
    }

    // Mixed non-integral numbers meet as doubles: Integer 1 and Double 1.0 both become 1.0 and
    // compare equal.
    double a = this.getAsNumber().doubleValue();
    double b = other.getAsNumber().doubleValue();

    return (a == b) || (Double.isNaN(a) && Double.isNaN(b));
  }

  public final long getAsLong() {
    if (this.value instanceof Number) {
      return getAsNumber().longValue();
    }

    // A Boolean value reaches parseLong as "true" or "false" and throws NumberFormatException.
    return Long.parseLong(getAsString());
  }

  @Override
  public final int hashCode() {
    long doubleBits;

    if (isIntegral(this)) {
      doubleBits = getAsNumber().longValue();
    } else {
      if (!(this.value instanceof Number)) {
        return this.value.hashCode();
      }

      doubleBits = Double.doubleToLongBits(getAsNumber().doubleValue());
    }

    // Folds the high 32 bits into the low ones; the long 5 hashes to 5.
    return (int) ((doubleBits >>> 32) ^ doubleBits);
  }

  public final Number getAsNumber() {
    // String values are wrapped in a StringBackedNumber instead of being parsed here.
    return this.value instanceof String ? new StringBackedNumber((String) this.value) : (Number) this.value;
  }

  public final String getAsString() {
    if (this.value instanceof Number) {
      return getAsNumber().toString();
    } else if (this.value instanceof Boolean) {
      return ((Boolean) this.value).toString();
    } else {
      return (String) this.value;
    }
  }
}
