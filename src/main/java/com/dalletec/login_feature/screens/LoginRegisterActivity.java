/*
 * Screen host for login and registration: after AppActivity's own onCreate setup, it inflates
 * activity_login_register as its content.
 */
package com.dalletec.login_feature.screens;

import android.os.Bundle;

import com.dalletec.posture.R;
import com.dalletec.presentation.commons.AppActivity;

import java.util.LinkedHashMap;

public final class LoginRegisterActivity extends AppActivity {
    private final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
    }
}
