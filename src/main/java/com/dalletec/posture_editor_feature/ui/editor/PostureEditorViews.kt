package com.dalletec.posture_editor_feature.ui.editor

import app.posture.binding2.PostureEditorFragmentBinding

/*
 * The names that EditorObserver gives the views of the editor layout (activity_posture_editor).
 */

/** The angle kind selector (absolute or complementary, and the side views' vertical items). */
val PostureEditorFragmentBinding.measures get() = optionsSelector

/** The arrow that opens and closes the drawer of bottom options. */
val PostureEditorFragmentBinding.arrow get() = startImage

/** The drawer's list of bottom options. */
val PostureEditorFragmentBinding.options get() = recyclerView

/** The analysis group of lateral options (angles, risks, dot names, components). */
val PostureEditorFragmentBinding.rightOptions get() = lateralOptionsEnd

/** The measure group of lateral options (grid, vertical line, segments). */
val PostureEditorFragmentBinding.measureId get() = lateralOptionsStart
