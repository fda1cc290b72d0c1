package com.dalletec.home.ui

import com.dalletec.presentation.commons.ActivityResultHandler
import com.dalletec.presentation.commons.AppActivity

class PostureMainActivity : AppActivity() {

    // Results of screens started from the main screen go to the tab that asked for them.
    var activityResultHandler: ActivityResultHandler? = null
}
