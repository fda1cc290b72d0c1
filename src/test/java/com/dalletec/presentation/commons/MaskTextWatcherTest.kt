package com.dalletec.presentation.commons

import android.app.Application
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The test doesn't start App: a plain Application hosts the view.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MaskTextWatcherTest {

    @Test
    fun typedDigitsAreLaidIntoTheMask() {
        val field = EditText(RuntimeEnvironment.getApplication())
        field.addTextChangedListener(MaskTextWatcher("##/##/####", field))

        "14031990".forEach { field.append(it.toString()) }

        assertEquals("14/03/1990", field.text.toString())
        assertEquals(field.text.length, field.selectionEnd)
    }
}
