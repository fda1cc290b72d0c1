/*
 * Forwards view-structure building calls for sizes, children and identification straight to
 * ViewStructure, with API-level lint checks suppressed.
 */
package app.autofill

import android.annotation.SuppressLint
import android.view.ViewStructure

@SuppressLint("NewApi")
object ViewStructureBuilder {
	// Sizes
	fun setDimens(viewStructure: ViewStructure, left: Int, top: Int, scrollX: Int, scrollY: Int, width: Int, height: Int) =
		viewStructure.setDimens(
			left, top, scrollX, scrollY, width, height,
		)
	
	// Children
	fun addChildCount(viewStructure: ViewStructure, count: Int) = viewStructure.addChildCount(count)
	/**
	 * Fill the returned child through these same helpers; its index should fall within the count
	 * reserved by addChildCount.
	 */
	fun newChild(viewStructure: ViewStructure, index: Int) = viewStructure.newChild(index)
	
	// Identification
	fun setId(viewStructure: ViewStructure, id: Int, pkgName: String?, typeName: String?, entryName: String?) =
		viewStructure.setId(id, pkgName, typeName, entryName)
}
