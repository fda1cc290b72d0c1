package com.dalletec.presentation.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dalletec.posture.R
import java.util.Locale

/**
 * @param value -> you can hold values in this param and also use to set default value(s) of text field.
 * @param onValueChange -> callback for the changed value.
 * @param modifier -> Modifier for your own requirement.
 * @param labelText -> label you can use for label of text field.
 * @param keyboardOptions -> KeyboardOptions, if you need any type of keyboard.
 * @param keyboardActions -> keyboard actions you can add.
 * @param singleLine -> for singleline text you can keep it boolean values.
 * @param maxLines -> how many line you want display.
 * @param isError -> if you want to use error mode of the text field
 * @param errorTextRes -> resource if you get any error
 * @param errorText -> non-resource if you get any text for error
 * @param visualTransformation -> visual mode of your text is if you want to use any.
 * @param textStyle -> text style if you want to use.
 * @param shape -> shape of the text field if you want to customize.
 * @param colors -> color if you want customize.
 * @param charactersLimit -> input is accepted only while its length stays below this limit.
 * @param supportingText -> text shown below the field; in error mode it takes the place of errorText.
 * NOTE : when you want to show an error message then add in errorText and for begin text field label is the best option.
 */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    labelText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    isError: Boolean = false,
    @StringRes errorTextRes: Int? = R.string.error_generic_error,
    errorText: String? = errorTextRes?.let { stringResource(id = it) },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    textStyle: TextStyle = MaterialTheme.typography.h6,
    shape: Shape = MaterialTheme.shapes.small,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
    charactersLimit: Int? = null,
    supportingText: String? = null
) {
    // The caller's modifier sizes the Column, and the field fills that width so the error text
    // below can align to its right edge.
    Column(modifier = modifier) {
        OutlinedTextField(
            value = value,
            onValueChange = {
                if (charactersLimit != null && it.length < charactersLimit || charactersLimit == null) {
                    // Only edits whose length is strictly below charactersLimit pass through, so a
                    // limit of 10 allows at most 9 characters. A rejected edit is dropped rather
                    // than truncated, and the field keeps showing the old value. With a limit of 5
                    // and a current value of 6 characters, deleting one character gives 5 and is
                    // also rejected. A limit of 0 or less blocks every change.
                    onValueChange(it)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            textStyle = textStyle,
            label = { labelText?.let { Text(text = it) } },
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            shape = shape,
            colors = colors
        )
        // In error mode the supporting text, else errorText, shows; otherwise only a supporting
        // text. Passing errorTextRes = null without an errorText leaves isError with no message.
        val message = if (isError) supportingText ?: errorText else supportingText
        if (message != null) {
            Text(
                text = message,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 4.dp),
                color = if (isError) MaterialTheme.colors.error else Color.Unspecified,
                style = MaterialTheme.typography.caption
            )
        }
    }
}


/**
 * @param onClick -> click of button.
 * @param modifier -> modifier for customize.
 * @param text -> text of the button.
 * @param isLoading -> to get show if you click the button and in this condition loader will show.
 * @param size -> size of the button.
 * @param colors -> color of the button if yo want to customize.
 * @param enabled -> tag for enabling and disabling button.
 */
@Composable
fun AppButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String,
    isLoading: Boolean = false,
    size: ButtonSize = ButtonSize.NORMAL,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    enabled: Boolean = true
) {
    Button(
        onClick = {
            if (!isLoading) {
                // Clicks are ignored while loading, but the button stays enabled and keeps its
                // enabled colors.
                onClick()
            }
        },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(size.round),
        colors = colors,
        content = {
            if (isLoading) {
                // The 28.dp box keeps the spinner smaller than its default size.
                Box(modifier = Modifier.size(28.dp)) {
                    CircularProgressIndicator(
                        color = LocalContentColor.current
                    )
                }
            } else {
                // Locale.ROOT keeps the uppercasing the same on every device locale.
                // Color.Unspecified falls back to the style's color, then to the content color the
                // Button provides.
                Text(
                    text = text.uppercase(Locale.ROOT),
                    modifier = Modifier.padding(vertical = size.vertical),
                    color = Color.Unspecified,
                    textAlign = TextAlign.Center,
                    style = appTypography.typography.button.copy(fontSize = size.textUnit)
                )
            }
        }
    )
}
