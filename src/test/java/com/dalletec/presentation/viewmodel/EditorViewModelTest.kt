/*
 * Tests the editors' base view model through a subclass that adds nothing. It covers the
 * back-press choice between leaving at once and asking about unsaved changes, and the grid toggle,
 * which mirrors the saved GridConfig into gridConfigLive.
 */
package com.dalletec.presentation.viewmodel

import android.app.Application
import com.dalletec.app.UnderApp
import com.dalletec.business.service.PreferencesService
import com.dalletec.business.usecase.verify_subscription.FetchLocalActivePlanUseCase
import com.dalletec.domain.model.GridConfig
import com.dalletec.domain.posture.GridColor
import com.dalletec.posture.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The editors' base view model on App's services, under App.
@RunWith(RobolectricTestRunner::class)
class EditorViewModelTest {

    // The editor screens extend the base; this one adds nothing to it.
    private class Editor(app: Application, prefs: PreferencesService, plans: FetchLocalActivePlanUseCase) :
        EditorViewModel(app, prefs, plans)

    @get:Rule
    val run = UnderApp()

    private val app get() = run.app
    private val prefs get() = run.koin.get<PreferencesService>()
    /**
     * Lazy so that the editor is built only inside a test, after the rule has started the app.
     */
    private val editor by lazy { Editor(app, prefs, run.koin.get()) }

    @Test
    fun backLeavesAtOnceUntilThereAreUnsavedChangesThenAsks() {
        // With nothing unsaved, back emits clearEvent and posts no dialog.
        editor.onBackPressed()
        assertEquals(Unit, editor.clearEvent.value)
        assertNull(editor.dialogEvent.value)

        editor.markUnsaved()
        // After markUnsaved, back shows the exit dialog instead; the looper is idled before the
        // dialog event is read.
        editor.onBackPressed()
        run.idle()

        val dialog = editor.dialogEvent.value!!
        assertEquals("EXIT_DIALOG_TAG", dialog.tag)
        assertEquals(app.getString(R.string.posture_editor_exit_without_saving), dialog.title)
        assertEquals(app.getString(R.string.common_save), dialog.positiveBtn)
        assertEquals(app.getString(R.string.common_dont_save), dialog.negativeBtn)
    }

    @Test
    fun gridOptionShowsTheSavedGridWhileSelected() {
        // The config is saved before the toggle, and the toggle must show exactly what was saved.
        val saved = GridConfig(numberOfLines = 8, strokeSize = 3, color = GridColor.values().last())
        prefs.saveGridConfig(saved)

        // onToggle is nullable; the grid option must provide one.
        editor.gridOption.onToggle!!(true)
        assertEquals(saved, editor.gridConfigLive.value)

        // Deselecting clears gridConfigLive back to null.
        editor.gridOption.onToggle!!(false)
        assertNull(editor.gridConfigLive.value)
    }
}
