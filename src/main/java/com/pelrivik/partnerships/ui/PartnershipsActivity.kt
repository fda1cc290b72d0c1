/*
 * Activity that sets activity_partnerships as its content after the base class's setup. The
 * screens come from that layout, not from this class.
 */
package com.pelrivik.partnerships.ui

import android.os.Bundle
import com.dalletec.posture.R
import com.dalletec.presentation.commons.AppActivity

/**
 * Host of the partnership screens: the nav graph nav_partnerships starts at PartnershipHomeFragment.
 */
class PartnershipsActivity : AppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partnerships)
    }
}
