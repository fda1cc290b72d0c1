package com.dalletec.business.usecase.posture;

/**
 * Two flags, each fixed once in the constructor.
 */
public final class ValidationResult {
   public final boolean isValid;
   public final boolean isSynced;

   public ValidationResult(boolean isValid, boolean isSynced) {
      this.isValid = isValid;
      this.isSynced = isSynced;
   }
}
