/*
 * Enumerates six steps a user can be sent to next.
 */
package com.dalletec.business.usecase.navigation;

public enum UserNextStep {
   LOGIN,
   PERMISSION,
   TERMS_OF_USE,
   PRIVACY_POLICIES,
   MAIN,
   WHATS_NEW
}
