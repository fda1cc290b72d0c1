/*
 * Draws one settings row inside a ConstraintLayout scope: a label on the left, the value as
 * read-only text or an input field, an optional edit icon or OK action on the right, and a divider
 * at the bottom. The value stretches from the label's end to either the action or the parent's
 * end, depending on isEditable. The edit icon reports a mode change through onEditModeChange. The
 * OK action skips the row callbacks and works on the activity's view model. It validates the name,
 * shows any failure message, and starts a save only when validation succeeds.
 */
package com.pelrivik.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewModelScope

import com.dalletec.posture.R
import com.dalletec.presentation.commons.extensions.validate
import com.dalletec.presentation.compose.AppTextField
import com.dalletec.presentation.compose.ColorPalette

import kotlinx.coroutines.launch

import validation.NameValidator
import validation.LiveDataResult

// Content of a settings text row: label, value or input field, edit/OK action and a divider.
@Composable
fun SettingsActivityTextItemInlinedConstraintLayout2(
    scope: ConstraintLayoutScope,
    label: String,
    isEditable: Boolean,
    editMode: Boolean,
    errorText: String?,
    value: String,
    onValueChange: ((String) -> Unit)?,
    onEditModeChange: ((Boolean) -> Unit)?,
    dividerType: SettingsActivity.DividerType,
    activity: SettingsActivity
) {
    // Clears refs and constraints left from the previous composition, so that createRefs below
    // starts from an empty scope on each recomposition.
    scope.reset()
    scope.apply {
        val (titleRef,
            firstNameInput,
            editRef,
            divider) = createRefs()

        var textModifier = Modifier.padding(16.dp).constrainAs(titleRef) {
            width = Dimension.wrapContent
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }

        val fontWeight = FontWeight.Normal

        Text(
            text = label,
            modifier = textModifier,
            style = MaterialTheme.typography.body1.copy(fontWeight = fontWeight)
        )


        textModifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp, )
        // The constrain block is remembered on titleRef, isEditable and editRef, so it is rebuilt
        // only when one of these changes; its end link depends on isEditable.
        val inputModifier = textModifier.constrainAs(
            firstNameInput,
            remember<ConstrainScope.() -> Unit>(titleRef, isEditable, editRef) {
                {
                    width = Dimension.fillToConstraints
                    top.linkTo(parent.top)
                    start.linkTo(titleRef.end)
                    // editRef gets constraints only when isEditable is true, so the value links to
                    // it only then; otherwise it reaches the parent's end.
                    if (isEditable)
                        end.linkTo(editRef.start)
                    else
                        end.linkTo(parent.end)
                }
            }
        )

        if (editMode) {
            // A null onValueChange makes typing a no-op, because the safe call skips the
            // invocation.
            val valueChangeHandler = remember<(String) -> Unit>(onValueChange) {
                { onValueChange?.invoke(it) }
            }
            AppTextField(
                value,
                valueChangeHandler,
                inputModifier,
                isError = errorText != null,
                supportingText = errorText,
                textStyle = MaterialTheme.typography.body1.copy(textAlign = TextAlign.End)
            )
        } else {
            Text(
                text = value,
                modifier = inputModifier.fillMaxWidth().padding(vertical = 16.dp),
                style = MaterialTheme.typography.body1.copy(textAlign = TextAlign.End)
            )
        }

        if (isEditable) {
            // The fixed 24dp action is linked to both top and bottom, which centres it vertically
            // in the row.
            textModifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp).height(24.dp).constrainAs(editRef) {
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
            if (editMode) {
                Text(
                    stringResource(R.string.common_ok).uppercase(),
                    modifier = textModifier.clickable {
                        // Nothing happens while the view model's user value is null.
                        val viewModel = activity.viewModel
                        val currentUser = viewModel.user.value
                        if (currentUser != null) {
                            // Clears the old message first, so a name that passes leaves no stale
                            // error on screen.
                            viewModel._accountMessage.value = null
                            val result = viewModel.editableName.validate(NameValidator())
                            if (result is LiveDataResult.LiveDataFailure) {
                                viewModel._accountMessage.value = viewModel.app.getString(result.messageRes)
                            }
                            // Save only when every validation result passed
                            val results = arrayOf(result)
                            // The array holds one result, so count equals size (1 == 1) only when
                            // that result is Success. A failure sets the message above and skips
                            // the save.
                            if (results.count { it is LiveDataResult.Success } == results.size) {
                                // The save runs in the view model's coroutine scope, so it is tied
                                // to the view model's lifetime rather than to this composable.
                                viewModel.viewModelScope.launch {
                                    viewModel.saveName()
                                }
                            }
                        }
                    },
                    style = MaterialTheme.typography.body1.copy(color = Color(ColorPalette.accentColor.toULong()), fontWeight = fontWeight, textAlign = TextAlign.End)
                )
            } else {
                // Keyed on editMode so the handler uses the current value; in this branch editMode
                // is false, so a click asks for true.
                val editClickHandler = remember<() -> Unit>(onEditModeChange, editMode) {
                    { onEditModeChange?.invoke(!editMode) }
                }
                Image(painterResource(R.drawable.ic_edit_fill), contentDescription = "", modifier = textModifier.clickable(onClick = editClickHandler))
            }
        }


        // The divider's left inset comes from dividerType.margin, and it is linked only to the
        // bottom, so it sits along the row's lower edge.
        textModifier = Modifier.padding(start = dividerType.margin, top = 0.dp, end = 0.dp, bottom = 0.dp).constrainAs(divider) {
            bottom.linkTo(parent.bottom)
        }
        Divider(
            textModifier
        )
    }
}
