/*
 * Kinds of legal text. Only PRIVACY_POLICIES has its own title, and the other three share
 * terms_of_use.
 */
package com.dalletec.domain.model;

import com.dalletec.posture.R;

public enum TermsType {
    PRIVACY_POLICIES(R.string.privacy_policy), TERMS_AND_CONDITIONS(R.string.terms_of_use), TERMS_EXERCISES(R.string.terms_of_use), TERMS_EVENT(R.string.terms_of_use);

    private final int textRes;

    TermsType(int textRes) {
        this.textRes = textRes;
    }

    public final int getTextRes() {
        return textRes;
    }
}
