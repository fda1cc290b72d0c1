/*
 * Bundles a view, its autofill tree and the system AutofillManager for autofill work.
 */
package app.autofill

import android.view.View
import android.view.autofill.AutofillManager
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.autofill.AutofillTree

@OptIn(ExperimentalComposeUiApi::class)
class AutofillHolder(
	val view: View,
	val autofillTree: AutofillTree,
) : AutofillTarget {
	/**
	 * Construction fails with an error if the manager cannot be obtained.
	 */
	val autofillManager = view.context.getSystemService(AutofillManager::class.java)
		?: error("Autofill service could not be located.")

	init { view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_YES }
}
