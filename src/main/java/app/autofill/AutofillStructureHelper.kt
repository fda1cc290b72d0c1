/*
 * Passes calls straight through to the platform autofill accessors on AutofillValue and
 * ViewStructure, giving callers one place to read value kinds and text and to set autofill ids,
 * hints and types.
 */
package app.autofill

import android.annotation.SuppressLint
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue

/**
 * NewApi lint is suppressed, so callers must check the API level before using these.
 */
@SuppressLint("NewApi")
object AutofillStructureHelper {
	
	fun isDate(value: AutofillValue): Boolean = value.isDate
	fun isList(value: AutofillValue): Boolean = value.isList
	fun isText(value: AutofillValue): Boolean = value.isText
	fun isToggle(value: AutofillValue): Boolean = value.isToggle
	
	fun getAutofillId(structure: ViewStructure): AutofillId? = structure.autofillId
	/**
	 * Check isText first, because the platform throws for values that are not text.
	 */
	fun getTextValue(value: AutofillValue): CharSequence = value.textValue
	
	fun setAutofillHints(structure: ViewStructure, hints: Array<out String?>) = structure.setAutofillHints(hints)
	fun setAutofillId(structure: ViewStructure, parent: AutofillId, virtualId: Int) = structure.setAutofillId(parent, virtualId)
	fun setAutofillType(structure: ViewStructure, type: Int) = structure.setAutofillType(type)
}
