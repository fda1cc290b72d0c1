/*
 * Activity that sets activity_event as its content after the base class's setup. The screens
 * inside it come from that layout, not from this class.
 */
package com.pelrivik.event.ui

import android.os.Bundle
import com.dalletec.posture.R
import com.dalletec.presentation.commons.AppActivity

/**
 * Host of the event screens: the nav graph nav_event starts at the event list.
 */
class EventActivity : AppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event)
    }
}
