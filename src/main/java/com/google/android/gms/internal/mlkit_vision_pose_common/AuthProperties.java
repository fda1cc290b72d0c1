/*
 * JSON element backed by a member map: two instances are equal exactly when their maps are equal,
 * the hash code is the map's, and getAuthToken returns the authToken member cast to this type.
 */
package com.google.android.gms.internal.mlkit_vision_pose_common;

public final class AuthProperties extends JsonElement {
  public final JsonMemberMap attributes = new JsonMemberMap();

  @Override
  public final boolean equals(Object obj) {
    return (obj == this || (obj instanceof AuthProperties
        && ((AuthProperties) obj).attributes.equals(attributes)));
  }

  public final AuthProperties getAuthToken() {
    return (AuthProperties) attributes.get("authToken");
  }

  @Override
  public final int hashCode() {
    return attributes.hashCode();
  }
}
