/*
 * Types a date one digit at a time into an EditText watched by MaskTextWatcher and checks that the
 * mask's separators are inserted and the cursor stays at the end.
 */
package com.dalletec.presentation.commons

import android.widget.EditText
import com.dalletec.app.UnderApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under App.
@RunWith(RobolectricTestRunner::class)
class MaskTextWatcherTest {

    @get:Rule
    val run = UnderApp()

    @Test
    fun typedDigitsAreLaidIntoTheMask() {
        val field = EditText(run.app)
        // Each # in the mask is a digit slot. Every append fires the watcher, which inserts the
        // slashes: eight digits become ten characters.
        field.addTextChangedListener(MaskTextWatcher("##/##/####", field))

        "14031990".forEach { field.append(it.toString()) }

        assertEquals("14/03/1990", field.text.toString())
        // The selection ends at 10, so the cursor follows the inserted separators instead of
        // stopping where the last digit was typed.
        assertEquals(field.text.length, field.selectionEnd)
    }
}
