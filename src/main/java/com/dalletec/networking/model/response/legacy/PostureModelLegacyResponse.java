/*
 * Immutable holder for one legacy posture model record. It holds the record's push key, its legacy
 * feature module and the push key of its patient, and exposes each through a getter.
 */
package com.dalletec.networking.model.response.legacy;

import androidx.annotation.Keep;

@Keep
public final class PostureModelLegacyResponse {
    private final FeatureModuleLegacy featureModule;
    private final String patientPushKey;
    private final String pushKey;

    /**
     * The parameter order (pushKey, featureModule, patientPushKey) differs from the field order,
     * so check positional calls against this signature.
     */
    public PostureModelLegacyResponse(String pushKey, FeatureModuleLegacy featureModule, String patientPushKey) {
        this.pushKey = pushKey;
        this.featureModule = featureModule;
        this.patientPushKey = patientPushKey;
    }

    public final FeatureModuleLegacy getFeatureModule() {
        return this.featureModule;
    }

    public final String getPatientPushKey() {
        return this.patientPushKey;
    }

    public final String getPushKey() {
        return this.pushKey;
    }
}
