package com.dalletec.presentation.custom.dialog

import androidx.appcompat.app.AppCompatActivity

/** A tutorial screen: its close button (ViewClickListener) finishes it. Nothing starts one yet. */
open class TutorialActivity : AppCompatActivity()
